package app.media.core.model.store;

import android.content.Context;

import app.model.database.LoginSettings;

/**
 * The player type, which is the current login type ("m3u", "api", "onestream_api", "stalker_api") as LoginSettings
 * reads it.
 */
public class PlayerPreferences extends LoginSettings {

    /**
     * The current login type, or "" when nobody is logged in; never null.
     */
    public static String getPlayer(Context context) {
        return getLoginType(context);
    }
}
