/*
 * Adapts app.tv.core's LoginPresenter: it is built with this family's LoginListener, and
 * loginWithServers hands the user name, password and server list to loginWithPortals.
 */
package tv.player.core.presenter;

import android.content.Context;

import tv.player.core.view.listener.LoginListener;

import java.io.IOException;
import java.util.ArrayList;

// The Xtream-style login (app.tv.core's LoginPresenter); login(user, pass) as there
public class LoginPresenter extends app.tv.core.presenter.LoginPresenter {

    public LoginPresenter(LoginListener listener, Context context) {
        super(listener, context);
    }

    /**
     * The IOException is declared because loginWithPortals can throw it.
     */
    public void loginWithServers(String username, String password, ArrayList<String> servers) throws IOException {
        loginWithPortals(username, password, servers);
    }
}
