/*
 * Sends one login request through LoginPresenter.request and turns its outcome into a single
 * callback. A JSON reply becomes a LoginCallback passed, with the inputs unchanged, to
 * onValidateUserResponse. A network error becomes the could_not_connect message. Nothing is saved
 * here; the listener decides what to do with the result.
 */
package app.tv.core.presenter;

import android.content.Context;

import app.tv.core.model.AccountEntry;
import app.tv.core.model.response.LoginCallback;
import app.tv.core.view.callback.ValidateLoginInterface;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.mediacity.mediacitybox.R;

import org.json.JSONObject;

// Checks edited account details against their panel before they are saved
public class AddUserPresenter {
    private final ValidateLoginInterface validateInterface;
    private final Context context;

    public AddUserPresenter(ValidateLoginInterface validateInterface, Context context) {
        this.validateInterface = validateInterface;
        this.context = context;
    }

    public void validateUser(String user, String pass, String name, String url, AccountEntry entry) {
        LoginPresenter.request(url, user, pass, new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // Every JSON reply takes this path, including a rejected login. In that case
                // LoginCallback leaves user_info null, so the listener has to check it.
                validateInterface.onValidateUserResponse(new LoginCallback(response), "validateLogin", user, pass,
                        name, url, entry);
            }

            @Override
            public void onError(ANError error) {
                // The ANError details are dropped; only the fixed string and the credentials reach
                // the listener.
                validateInterface.onValidateUserError(context.getString(R.string.could_not_connect), user, pass,
                        context);
            }
        });
    }
}
