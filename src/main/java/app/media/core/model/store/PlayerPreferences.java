package app.media.core.model.store;

import android.content.Context;

/**
 * The player type, which is the current login type ("m3u", "api", "onestream_api", "stalker_api").
 */
public class PlayerPreferences {
    public static final String PREFS_LOGIN = "loginPrefs";
    public static final String KEY_LOGIN_TYPE = "login_type";

    /**
     * The current login type, or "" when nobody is logged in; never null.
     */
    public static String getPlayer(Context context) {
        return context.getSharedPreferences(PREFS_LOGIN, Context.MODE_PRIVATE).getString(KEY_LOGIN_TYPE, "");
    }
}
