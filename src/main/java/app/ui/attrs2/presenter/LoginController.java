/*
 * A LoginPresenter that takes a SessionListener, so login replies reach SessionListener's default
 * methods and are renamed there.
 */
package app.ui.attrs2.presenter;

import android.content.Context;

import app.tv.core.presenter.LoginPresenter;
import app.ui.attrs2.core.listener.SessionListener;

import java.io.IOException;
import java.util.ArrayList;

// Xtream-style login against the saved server, or through a server list
public class LoginController extends LoginPresenter {

    public LoginController(SessionListener listener, Context context) {
        super(listener, context);
    }

    public void loginWithUrls(String username, String password, ArrayList<String> portals) throws IOException {
        // The portal list is passed through unchanged and comes back to the listener with the
        // reply.
        loginWithPortals(username, password, portals);
    }
}
