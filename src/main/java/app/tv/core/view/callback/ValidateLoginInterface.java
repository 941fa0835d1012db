package app.tv.core.view.callback;

import android.content.Context;

import app.tv.core.model.AccountEntry;
import app.tv.core.model.response.LoginCallback;

// What the edit presenter reports: the panel's reply for the edited details, or a failed request
public interface ValidateLoginInterface {
    void onValidateUserResponse(LoginCallback response, String message, String user, String pass, String name,
            String url, AccountEntry entry);

    void onValidateUserError(String message, String user, String pass, Context context);
}
