package app.resources.presenter;

import android.content.Context;

import app.resources.feature.callback.PlaylistResponseCallback;
import app.tv.core.presenter.AddUserPresenter;

// The check of edited account details against their panel (app.tv.core AddUserPresenter) under this family's name
public class UserValidator extends AddUserPresenter {

    public UserValidator(PlaylistResponseCallback callback, Context context) {
        super(callback, context);
    }
}
