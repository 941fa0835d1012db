/*
 * An AddUserPresenter that takes a ResultListener, so the presenter's replies arrive through
 * ResultListener's default methods and are renamed there.
 */
package app.ui.attrs2.presenter;

import android.content.Context;

import app.tv.core.presenter.AddUserPresenter;
import app.ui.attrs2.core.listener.ResultListener;
import app.ui.attrs2.model.Playlist;

import java.io.IOException;

// Checks edited account details against their panel before they are saved
public class ApiClient extends AddUserPresenter {

    public ApiClient(ResultListener listener, Context context) {
        super(listener, context);
    }

    public void validateAccount(String user, String pass, String name, String url, Playlist playlist) throws IOException {
        // Forwards the arguments unchanged; the playlist reaches the listener later as the entry.
        validateUser(user, pass, name, url, playlist);
    }
}
