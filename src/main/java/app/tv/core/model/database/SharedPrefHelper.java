package app.tv.core.model.database;

import android.content.Context;
import android.content.SharedPreferences;

// The current login: its type, the user id and the OneStream token (SharedPreferences "loginPrefs")
public class SharedPrefHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
    }

    public static void setLoginType(String loginType, Context context) {
        prefs(context).edit().putString("login_type", loginType).apply();
    }

    public static String getLoginType(Context context) {
        return prefs(context).getString("login_type", "");
    }

    public static void setUserId(int userId, Context context) {
        prefs(context).edit().putInt("user_id", userId).apply();
    }

    public static int getUserId(Context context) {
        return prefs(context).getInt("user_id", -1);
    }

    public static void setToken(String token, Context context) {
        prefs(context).edit().putString("token", token).apply();
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }
}
