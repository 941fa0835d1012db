package app.ui.resources.presenter;

import android.content.Context;

import app.tv.core.presenter.AddUserPresenter;
import app.ui.resources.model.PlaylistItem;
import app.ui.resources.view.interfaces.ResponseListener;

import java.io.IOException;

// The edit presenter under this family's names: editUser checks the edited details of an existing user
public class ApiClient extends AddUserPresenter {

    public ApiClient(ResponseListener listener, Context context) {
        super(listener, context);
    }

    public void editUser(String user, String pass, String name, String url, PlaylistItem item) throws IOException {
        validateUser(user, pass, name, url, item);
    }
}
