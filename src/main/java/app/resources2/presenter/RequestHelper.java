/*
 * The listener becomes the LoginInterface that receives every login result. loginList hands the
 * credentials and candidate portal URLs to loginWithPortals unchanged.
 */
package app.resources2.presenter;

import android.content.Context;

import app.resources2.view.listener.AdapterListener;
import app.tv.core.presenter.LoginPresenter;

import java.io.IOException;
import java.util.ArrayList;

// The Xtream-style login presenter under this family's names
public class RequestHelper extends LoginPresenter {

    public RequestHelper(AdapterListener listener, Context context) {
        super(listener, context);
    }

    public void loginList(String username, String password, ArrayList<String> urls) throws IOException {
        loginWithPortals(username, password, urls);
    }
}
