/*
 * Static renames of SharedPrefHelper's accessors for the login type, the selected user id and the
 * token. Each takes the value first and the Context last, and forwards it unchanged.
 */
package app.ui.attrs2.model.database;

import android.content.Context;

import app.tv.core.model.database.SharedPrefHelper;

// The current login under this family's names
public class SessionUtils extends SharedPrefHelper {

    public static void saveSourceMode(String loginType, Context context) {
        setLoginType(loginType, context);
    }

    public static String getSourceMode(Context context) {
        return getLoginType(context);
    }

    public static void saveSelectedId(int userId, Context context) {
        setUserId(userId, context);
    }

    public static String getSessionToken(Context context) {
        return getToken(context);
    }

    public static void saveAuthToken(String token, Context context) {
        setToken(token, context);
    }
}
