package app.ui.attrs2;

import app.tv.core.TextUtil;

// The OneStream token check: a token is valid when it is not empty
public class TokenValidator extends TextUtil {

    public static boolean isValid(String token) {
        return isNotEmpty(token);
    }
}
