/*
 * Static forwards to SharedPrefHelper, where each setter writes one "loginPrefs" key with apply.
 * The in-memory value updates at once and the disk write follows asynchronously.
 */
package app.resources2.model.database;

import android.content.Context;

import app.tv.core.model.database.SharedPrefHelper;

// The current login ("loginPrefs") under this family's names
public class PlayerPreferences extends SharedPrefHelper {

    public static void setPlayerType(String loginType, Context context) {
        setLoginType(loginType, context);
    }

    public static String getPlayerType(Context context) {
        return getLoginType(context);
    }

    public static void setPlaylistId(int userId, Context context) {
        setUserId(userId, context);
    }

    public static void saveToken(String token, Context context) {
        setToken(token, context);
    }
}
