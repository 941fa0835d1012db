/*
 * Renames three ApiKeyStore statics: getApiKey becomes getKey, the salt becomes getUserPrefix, and
 * saving the server list becomes saveSession.
 */
package app.resources2.auth;

import android.content.Context;

import app.tv.core.api.ApiKeyStore;

public class SessionUtils extends ApiKeyStore {

    public static String getKey(Context context) {
        return getApiKey(context);
    }

    public static String getUserPrefix(Context context) {
        return getApiSalt(context);
    }

    public static void saveSession(Context context, String servers) {
        setServerList(context, servers);
    }
}
