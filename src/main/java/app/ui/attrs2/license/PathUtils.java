package app.ui.attrs2.license;

import android.content.Context;

import app.tv.core.api.ApiKeyStore;

// The licence key and salt, and the server list the licence reply allows
public class PathUtils extends ApiKeyStore {

    public static String getPrefix(Context context) {
        return getApiKey(context);
    }

    public static String getSuffix(Context context) {
        return getApiSalt(context);
    }

    public static void saveServerValue(Context context, String servers) {
        setServerList(context, servers);
    }
}
