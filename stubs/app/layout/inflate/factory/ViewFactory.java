// Stand-in for the touch-effects library's layout inflater factory (not served by any registry here).
package app.layout.inflate.factory;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import app.layout.inflate.mode.ThemeMode;

/**
 * Layout inflater factory that gives framework widgets a touch effect. With {@link ThemeMode#NONE}
 * it creates nothing, so inflation runs as usual. With {@link ThemeMode#SCALE} (the default) it
 * creates the framework widgets itself (android.widget, android.view, android.webkit) and makes
 * each one, while clickable, shrink to 95 % while pressed; other views are left to the inflater.
 */
public class ViewFactory implements LayoutInflater.Factory2 {

    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    private static final float PRESSED_SCALE = 0.95f;
    private static final long DURATION = 100L;

    private final ThemeMode mode;

    public ViewFactory() {
        this(ThemeMode.SCALE);
    }

    public ViewFactory(ThemeMode mode) {
        this.mode = mode;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (mode == ThemeMode.NONE || name.indexOf('.') >= 0 || name.equals("fragment") || name.equals("view")
                || name.equals("blink")) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String prefix : PREFIXES) {
            View view;
            try {
                view = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? inflater.createView(context, name, prefix, attrs)
                        : inflater.createView(name, prefix, attrs);
            } catch (ClassNotFoundException e) {
                continue;
            } catch (RuntimeException e) {
                // The inflater's own path reports the problem.
                return null;
            }
            if (view != null) {
                view.setOnTouchListener(new PressScale());
            }
            return view;
        }
        return null;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    /**
     * Shrinks a clickable, enabled view on press and restores it on release or cancel; it never
     * consumes the event, so clicks go on as usual.
     */
    private static final class PressScale implements View.OnTouchListener {

        private boolean pressed;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (v.isClickable() && v.isEnabled()) {
                        pressed = true;
                        v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pressed) {
                        pressed = false;
                        v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
