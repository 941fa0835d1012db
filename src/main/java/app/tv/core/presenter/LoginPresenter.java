package app.tv.core.presenter;

import android.content.Context;

import app.tv.core.model.response.LoginCallback;
import app.tv.core.util.common.Constants;
import app.tv.core.view.callback.LoginInterface;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.mediacity.mediacitybox.R;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

// Xtream-style login against the server saved in "loginPrefsserverurl": GET {server}player_api.php
public class LoginPresenter {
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
                loginInterface.onSingleLoginResponse(new LoginCallback(response), "validateLogin");
            }

            @Override
            public void onError(ANError error) {
                loginInterface.onFailure(context.getString(R.string.could_not_connect));
            }
        });
    }

    // The caller has saved the first server; the rest go back with the reply so that the next can be tried
    public void loginWithPortals(String username, String password, ArrayList<String> portals) {
        request(savedServer(), username, password, new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                loginInterface.onLoginResponse(new LoginCallback(response), "validateLogin", portals);
            }

            @Override
            public void onError(ANError error) {
                loginInterface.onLoginFailed(portals, String.valueOf(error.getMessage()));
            }
        });
    }

    private String savedServer() {
        return context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE)
                .getString(Constants.PREF_SERVER_URL, "");
    }

    // GET {server}player_api.php?username=&password= (the server gets http:// and a trailing / when missing)
    public static void request(String server, String username, String password, JSONObjectRequestListener listener) {
        String url = server.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        try {
            url = url + "player_api.php?username=" + URLEncoder.encode(username, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8");
        } catch (Exception e) {
            listener.onError(new ANError(e.toString(), e));
            return;
        }
        AndroidNetworking.get(url).setPriority(Priority.MEDIUM).build().getAsJSONObject(listener);
    }
}
