package app.ui.resources.model.database;

import android.content.Context;

import app.tv.core.model.database.SharedPrefHelper;

// The current login under this family's names: setActivePlaylist is the user id, storeToken the OneStream token
public class PrefsHelper extends SharedPrefHelper {

    public static void setActivePlaylist(int userId, Context context) {
        setUserId(userId, context);
    }

    public static void storeToken(String token, Context context) {
        setToken(token, context);
    }
}
