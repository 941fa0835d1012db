/*
 * Subclasses LoginPresenter so its constructor takes this family's callback type and its portal
 * login has this family's name.
 */
package app.resources.presenter;

import android.content.Context;

import app.resources.feature.callback.PlaylistRequestCallback;
import app.tv.core.presenter.LoginPresenter;

import java.util.ArrayList;

// The Xtream-style login (app.tv.core LoginPresenter) under this family's names
public class AuthManager extends LoginPresenter {

    public AuthManager(PlaylistRequestCallback callback, Context context) {
        super(callback, context);
    }

    /**
     * The servers are passed to loginWithPortals as its portal list.
     */
    public void loginWithUrls(String username, String password, ArrayList<String> servers) {
        loginWithPortals(username, password, servers);
    }
}
