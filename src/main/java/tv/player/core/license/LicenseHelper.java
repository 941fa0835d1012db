package tv.player.core.license;

import android.content.Context;

import app.tv.core.api.ApiKeyStore;

// The licence key and salt and the allowed server list, as ApiKeyStore
public class LicenseHelper extends ApiKeyStore {

    public static String getSalt(Context context) {
        return getApiSalt(context);
    }

    public static void saveServerUrl(Context context, String servers) {
        setServerList(context, servers);
    }
}
