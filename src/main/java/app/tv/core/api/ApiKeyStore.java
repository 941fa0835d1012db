package app.tv.core.api;

import android.content.Context;
import android.content.SharedPreferences;

// The licence key and salt (settings "app_settings" api_key / api_salt, which nobody fills) and the server
// list that the licence reply allows
public class ApiKeyStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static String getApiKey(Context context) {
        return prefs(context).getString("api_key", "");
    }

    public static String getApiSalt(Context context) {
        return prefs(context).getString("api_salt", "");
    }

    public static void setServerList(Context context, String servers) {
        prefs(context).edit().putString("server_list", servers).apply();
    }
}
