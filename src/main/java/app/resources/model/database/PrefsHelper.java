package app.resources.model.database;

import android.content.Context;

import app.tv.core.model.database.SharedPrefHelper;

// The current login (app.tv.core SharedPrefHelper) under this family's names
public class PrefsHelper extends SharedPrefHelper {

    public static String getAuthToken(Context context) {
        return getToken(context);
    }

    public static void setAuthToken(String token, Context context) {
        setToken(token, context);
    }
}
