package tv.player.core.model.database;

import android.content.Context;

import app.tv.core.model.database.SharedPrefHelper;

// The current login (SharedPrefHelper): its type under this family's names; user id as there
public class PreferenceStore extends SharedPrefHelper {

    public static void setAppType(String type, Context context) {
        setLoginType(type, context);
    }

    public static String getAppType(Context context) {
        return getLoginType(context);
    }

    public static void setAuthToken(String token, Context context) {
        setToken(token, context);
    }

    public static String getAuthToken(Context context) {
        return getToken(context);
    }
}
