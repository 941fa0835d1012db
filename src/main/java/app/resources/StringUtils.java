package app.resources;

import app.tv.core.TextUtil;

// The text test of app.tv.core.TextUtil under this family's name
public class StringUtils extends TextUtil {

    public static boolean hasText(String text) {
        return isNotEmpty(text);
    }
}
