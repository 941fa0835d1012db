/*
 * Logs a user in against an Xtream-style panel and decides where the app goes after an accepted
 * reply. login and loginWithPortals both read the saved server URL and pass it to the static
 * request. request normalises that URL and sends an asynchronous GET, and the reply or error comes
 * back through the LoginInterface given at construction. A screen calls saveAndOpen once it has
 * accepted a reply. saveAndOpen copies the account fields into "loginPrefs", records the server on
 * the current user's row, and opens either the import screen or the dashboard, depending on the
 * "api" import status.
 */
package app.tv.core.presenter;

import android.content.Context;
import android.content.Intent;

import app.tv.core.model.database.ImportStatus;
import app.tv.core.model.database.LiveStreamDatabase;
import app.tv.core.model.database.MultiUserDatabase;
import app.tv.core.model.database.SharedPrefHelper;

import app.tv.core.model.response.LoginCallback;
import app.tv.core.util.common.Constants;
import app.tv.core.util.common.Utils;
import app.tv.core.view.settings.prefs.AppPreferences;
import app.tv.core.view.callback.LoginInterface;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenmerex.ipthxtvbox.view.adapter.MultiUserAdapter;
import com.mediacity.mediacitybox.R;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

// Xtream-style login against the server saved in "loginPrefsserverurl": GET {server}player_api.php
public class LoginPresenter {
    /**
     * Receives every outcome from both login methods; the presenter itself never checks whether
     * the panel accepted the login.
     */
    private final LoginInterface loginInterface;
    private final Context context;

    public LoginPresenter(LoginInterface loginInterface, Context context) {
        this.loginInterface = loginInterface;
        this.context = context;
    }

    public void login(String username, String password) {
        request(savedServer(), username, password, new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The reply is wrapped as it is, whatever its status; the listener decides whether
                // the login was accepted.
                loginInterface.onSingleLoginResponse(new LoginCallback(response), "validateLogin");
            }

            @Override
            public void onError(ANError error) {
                // Any request or encoding error is replaced by one fixed localized message, so the
                // original error text is not passed on.
                loginInterface.onFailure(context.getString(R.string.could_not_connect));
            }
        });
    }

    // The caller has saved the first server; the rest go back with the reply so that the next can be tried
    public void loginWithPortals(String username, String password, ArrayList<String> portals) {
        // The portal list is handed back untouched; the presenter neither removes nor advances to
        // the next server itself.
        request(savedServer(), username, password, new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                loginInterface.onLoginResponse(new LoginCallback(response), "validateLogin", portals);
            }

            @Override
            public void onError(ANError error) {
                // String.valueOf turns a null error message into the text "null" rather than
                // passing null to the listener.
                loginInterface.onLoginFailed(portals, String.valueOf(error.getMessage()));
            }
        });
    }

    /**
     * Returns "" when no server has been saved yet.
     */
    private String savedServer() {
        return context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE)
                .getString(Constants.PREF_SERVER_URL, "");
    }

    // GET {server}player_api.php?username=&password= (the server gets http:// and a trailing / when missing)
    public static void request(String server, String username, String password, JSONObjectRequestListener listener) {
        // Trimming comes first so that leading spaces do not defeat the scheme check below.
        String url = server.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        try {
            // Username and password are URL-encoded as UTF-8, so "a b&c" is sent as "a+b%26c"; the
            // server part is not encoded.
            url = url + "player_api.php?username=" + URLEncoder.encode(username, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8");
        } catch (Exception e) {
            // A failure here, such as a null username or password, is reported through the same
            // listener, and the return stops any request from being sent.
            listener.onError(new ANError(e.toString(), e));
            return;
        }
        AndroidNetworking.get(url).setPriority(Priority.MEDIUM).build().getAsJSONObject(listener);
    }

    // An accepted login (as the OneStream user-info success does): the login goes to "loginPrefs", the server used to
    // the user's row, and the API import screen opens, or the dashboard when the "api" import is done and not due
    // again (automatic updates on and the set days passed)
    public static void saveAndOpen(Context context, LoginCallback login, String username, String password, String name,
            int position, Class<?> importScreen, Class<?> dashboard) {
        // userInfo is used without a null check, so callers must pass a reply that carries user
        // info; a missing server info only leaves serverTimeZone as "".
        JSONObject userInfo = login.getUserInfo();
        JSONObject serverInfo = login.getServerInfo();
        String status = userInfo.optString("status");
        String url = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE)
                .getString(Constants.PREF_SERVER_URL, "");
        // optString stores "" for any missing field; apply() writes in the background, so the
        // values are not on disk yet when this method returns.
        context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit()
                .putString("username", username).putString("password", password)
                .putString("auth", userInfo.optString("auth")).putString("status", status)
                .putString("expDate", userInfo.optString("exp_date")).putString("activeCons", userInfo.optString("active_cons"))
                .putString("createdAt", userInfo.optString("created_at"))
                .putString("maxConnections", userInfo.optString("max_connections"))
                .putString("serverTimeZone", serverInfo == null ? "" : serverInfo.optString("time_now"))
                .putString(Constants.PREF_SERVER_URL, url).putInt("avatar_post", position).apply();
        // The row updated is the current user's, as SharedPrefHelper holds it; the URL is the one
        // read above.
        new MultiUserDatabase(context).updateServerUrl(SharedPrefHelper.getUserId(context), url);
        ImportStatus imported = new LiveStreamDatabase(context).getImportStatus("api");
        Class<?> next = importScreen;
        // Only a status of exactly "1" counts as a finished import; a missing row or any other
        // status leaves the import screen as the target.
        if (imported != null && "1".equals(imported.getStatus())) {
            // Automatic updates count as on only when the stored value is exactly "checked"; a
            // missing value counts as off.
            boolean automation = context.getSharedPreferences("automation_channels", Context.MODE_PRIVATE)
                    .getString("automation_channels", "").equals("checked");
            long days = MultiUserAdapter.daysBetween(new SimpleDateFormat("dd/MM/yyyy", Locale.US), imported.getDate(),
                    Utils.getCurrentDate());
            // The dashboard opens when automation is off, or when fewer days have passed than the
            // setting allows (default 1). For example, with automation on and 1 day counted, 1 < 1
            // is false, so the import screen opens again.
            if (!automation || days < new AppPreferences(context).getAutoUpdateDays()) {
                // The playlist name is saved, and the shared static set, only on the dashboard
                // path.
                context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit().putString("name", name).apply();
                Constants.CURRENT_PLAYLIST_NAME = name;
                next = dashboard;
            }
        }
        context.startActivity(new Intent(context, next));
    }
}
