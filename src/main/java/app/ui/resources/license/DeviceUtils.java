package app.ui.resources.license;

import android.content.Context;

import app.tv.core.api.ApiKeyStore;

// The licence key and salt, and the server list that the licence reply allows, under this family's names
public class DeviceUtils extends ApiKeyStore {

    public static String getSalt(Context context) {
        return getApiSalt(context);
    }

    public static void saveServerUrls(Context context, String servers) {
        setServerList(context, servers);
    }
}
