package app.ui.resources.presenter;

import android.content.Context;

import app.tv.core.presenter.LoginPresenter;
import app.ui.resources.view.interfaces.ErrorListener;

import java.io.IOException;
import java.util.ArrayList;

// The Xtream-style login under this family's names: load is the single login, loadNext the login through a server list
public class StreamLoader extends LoginPresenter {

    public StreamLoader(ErrorListener listener, Context context) {
        super(listener, context);
    }

    public void load(String username, String password) {
        login(username, password);
    }

    public void loadNext(String username, String password, ArrayList<String> servers) throws IOException {
        loginWithPortals(username, password, servers);
    }
}
