/*
 * Adapts the shared ValidateLoginInterface callbacks to this package's types. Its two default
 * methods wrap the LoginCallback in an AuthResponse and cast the AccountEntry to MultiUserItem,
 * then forward the rest of the arguments unchanged to the two abstract methods, so an implementer
 * writes only onValidateUserResponse and onError.
 */
package tv.player.core.view.listener;

import android.content.Context;

import app.tv.core.model.AccountEntry;
import app.tv.core.model.response.LoginCallback;
import app.tv.core.view.callback.ValidateLoginInterface;

import tv.player.core.model.MultiUserItem;
import tv.player.core.model.response.AuthResponse;

// What the edit presenter reports (ValidateLoginInterface): its reply as AuthResponse, a failed request as onError
public interface UserEditListener extends ValidateLoginInterface {
    void onValidateUserResponse(AuthResponse response, String message, String user, String pass, String name, String url,
            MultiUserItem item);

    void onError(String message, String user, String pass, Context context);

    @Override
    default void onValidateUserResponse(LoginCallback response, String message, String user, String pass, String name,
            String url, AccountEntry entry) {
        // The cast throws ClassCastException for an AccountEntry that is not a MultiUserItem,
        // while a null entry passes through as null.
        onValidateUserResponse(new AuthResponse(response), message, user, pass, name, url, (MultiUserItem) entry);
    }

    @Override
    default void onValidateUserError(String message, String user, String pass, Context context) {
        onError(message, user, pass, context);
    }
}
