/*
 * Adapts ValidateLoginInterface to this family's names. The validation reply is wrapped in
 * ApiResponse with its entry narrowed to PlaylistEntry, and the error is passed on as
 * onFailedWithToast with the same arguments.
 */
package app.resources.feature.callback;

import android.content.Context;

import app.resources.model.PlaylistEntry;
import app.resources.model.response.ApiResponse;
import app.tv.core.model.AccountEntry;
import app.tv.core.model.response.LoginCallback;
import app.tv.core.view.callback.ValidateLoginInterface;

// What the edit presenter reports (app.tv.core.view.callback.ValidateLoginInterface) under this family's names
public interface PlaylistResponseCallback extends ValidateLoginInterface {
    void onValidateUserResponse(ApiResponse response, String message, String user, String pass, String name, String url,
            PlaylistEntry entry);

    void onFailedWithToast(String message, String user, String pass, Context context);

    @Override
    default void onValidateUserResponse(LoginCallback response, String message, String user, String pass, String name,
            String url, AccountEntry entry) {
        // The entry must be a PlaylistEntry or null; any other AccountEntry throws
        // ClassCastException here.
        onValidateUserResponse(new ApiResponse(response), message, user, pass, name, url, (PlaylistEntry) entry);
    }

    @Override
    default void onValidateUserError(String message, String user, String pass, Context context) {
        // Same arguments in the same order, under the name this family uses.
        onFailedWithToast(message, user, pass, context);
    }
}
