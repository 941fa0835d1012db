package app.resources2.presenter;

import android.content.Context;

import app.resources2.model.Account;
import app.resources2.view.listener.ErrorListener;
import app.tv.core.presenter.AddUserPresenter;

import java.io.IOException;

// The edit presenter (checks edited account details against their panel) under this family's names
public class ApiClient extends AddUserPresenter {

    public ApiClient(ErrorListener listener, Context context) {
        super(listener, context);
    }

    public void updateAccount(String user, String pass, String name, String url, Account account) throws IOException {
        validateUser(user, pass, name, url, account);
    }
}
