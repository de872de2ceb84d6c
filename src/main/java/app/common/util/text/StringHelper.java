/*
 * Wraps the given start text in a new StringBuilder for further appending.
 */
package app.common.util.text;

/**
 * Text building helper.
 */
public class StringHelper {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
