/*
 * Adapts AddUserPresenter: it is built with a UserEditListener, and editUser passes user, pass,
 * name, url and the MultiUserItem, in that order, to validateUser.
 */
package tv.player.core.presenter;

import android.content.Context;

import app.tv.core.presenter.AddUserPresenter;

import tv.player.core.model.MultiUserItem;
import tv.player.core.view.listener.UserEditListener;

import java.io.IOException;

// Checks edited account details against their panel (AddUserPresenter)
public class UserEditPresenter extends AddUserPresenter {

    public UserEditPresenter(UserEditListener listener, Context context) {
        super(listener, context);
    }

    public void editUser(String user, String pass, String name, String url, MultiUserItem item) throws IOException {
        validateUser(user, pass, name, url, item);
    }
}
