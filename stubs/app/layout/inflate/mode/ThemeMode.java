// Stand-in for the touch-effects library's effect mode enum (not served by any registry here).
package app.layout.inflate.mode;

/**
 * Which touch effect a {@link app.layout.inflate.factory.ViewFactory} gives the views it creates.
 */
public enum ThemeMode {
    /** No effect: views are inflated as usual. */
    NONE,
    /** Clickable views shrink slightly while pressed. */
    SCALE
}
