/*
 * Adapts the edit presenter's two callbacks to this family's method names, so implementers only
 * write onValidateUserResult and showContextMessage.
 */
package app.ui.attrs2.core.listener;

import android.content.Context;

import app.tv.core.model.AccountEntry;
import app.tv.core.model.response.LoginCallback;
import app.tv.core.view.callback.ValidateLoginInterface;
import app.ui.attrs2.model.Playlist;
import app.ui.attrs2.model.response.ApiResponse;

// The edit presenter's listener under this family's names: the panel's reply (message, user, pass, name, url)
// and a failed request
public interface ResultListener extends ValidateLoginInterface {
    void onValidateUserResult(ApiResponse response, String message, String user, String pass, String name, String url,
            Playlist playlist);

    void showContextMessage(String message, String user, String pass, Context context);

    default void onValidateUserResponse(LoginCallback response, String message, String user, String pass, String name,
            String url, AccountEntry entry) {
        // The entry must actually be a Playlist; a plain AccountEntry makes this cast throw
        // ClassCastException.
        onValidateUserResult(new ApiResponse(response), message, user, pass, name, url, (Playlist) entry);
    }

    default void onValidateUserError(String message, String user, String pass, Context context) {
        // The message, the credentials and the context are forwarded unchanged.
        showContextMessage(message, user, pass, context);
    }
}
