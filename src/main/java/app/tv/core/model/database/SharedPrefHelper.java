package app.tv.core.model.database;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.database.LoginSettings;

// The current login in "loginPrefs": its type and user id (read as LoginSettings reads them, written here) and the
// OneStream token
public class SharedPrefHelper extends LoginSettings {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
    }

    public static void setLoginType(String loginType, Context context) {
        prefs(context).edit().putString("login_type", loginType).apply();
    }

    public static void setUserId(int userId, Context context) {
        prefs(context).edit().putInt("user_id", userId).apply();
    }

    public static void setToken(String token, Context context) {
        prefs(context).edit().putString("token", token).apply();
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }
}
