package app.resources.api;

import android.content.Context;

import app.tv.core.api.ApiKeyStore;

// The licence key, salt and allowed server list of app.tv.core.api.ApiKeyStore under this family's names
public class UserSession extends ApiKeyStore {

    public static String getAppKey(Context context) {
        return getApiKey(context);
    }

    public static String getSalt(Context context) {
        return getApiSalt(context);
    }

    public static void saveServerList(Context context, String servers) {
        setServerList(context, servers);
    }
}
