package app.ui.resources.model.database;

import android.content.Context;

import app.tv.core.model.database.SharedPrefHelper;

// The current login under this family's names: setSourceType / getSourceType are the login type,
// setActivePlaylist / getLoginToken the user id, storeToken / getToken the OneStream token
public class PrefsHelper extends SharedPrefHelper {

    public static void setSourceType(String loginType, Context context) {
        setLoginType(loginType, context);
    }

    public static String getSourceType(Context context) {
        return getLoginType(context);
    }

    public static void setActivePlaylist(int userId, Context context) {
        setUserId(userId, context);
    }

    public static int getLoginToken(Context context) {
        return getUserId(context);
    }

    public static void storeToken(String token, Context context) {
        setToken(token, context);
    }
}
