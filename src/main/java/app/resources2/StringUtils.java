/*
 * The exact negation of TextUtil.isNotEmpty, named as a test for emptiness.
 */
package app.resources2;

import app.tv.core.TextUtil;

public class StringUtils extends TextUtil {

    public static boolean isEmpty(String text) {
        return !isNotEmpty(text);
    }
}
