/*
 * Null, empty and whitespace-only strings all count as empty.
 */
package app.tv.core;

public class TextUtil {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
