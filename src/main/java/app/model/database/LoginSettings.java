package app.model.database;

import android.content.Context;

/**
 * The current login, as whoever logs in writes it to the "loginPrefs" preferences.
 */
public class LoginSettings {

    /** "m3u", "api", "onestream_api" or "stalker_api"; "" without a login. */
    public static String getLoginType(Context context) {
        return context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("login_type", "");
    }

    /** Id of the current user; -1 without a login. */
    public static int getUserId(Context context) {
        return context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getInt("user_id", -1);
    }
}
