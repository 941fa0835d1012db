package app.ui.resources.view.interfaces;

import android.content.Context;

import app.tv.core.model.AccountEntry;
import app.tv.core.model.response.LoginCallback;
import app.tv.core.view.callback.ValidateLoginInterface;
import app.ui.resources.model.PlaylistItem;
import app.ui.resources.model.response.ApiResponse;

// The edit presenter's listener under this family's names: onValidateUserResponse(ApiResponse, ...) is the panel's
// reply for the edited details (its strings come as the presenter passes them: message, user, pass, name, url),
// onLoginError a failed request
public interface ResponseListener extends ValidateLoginInterface {
    void onValidateUserResponse(ApiResponse response, String identifier, String username, String password, String name,
            String serverUrl, PlaylistItem item);

    void onLoginError(String message, String username, String password, Context context);

    default void onValidateUserResponse(LoginCallback response, String message, String user, String pass, String name,
            String url, AccountEntry entry) {
        onValidateUserResponse(new ApiResponse(response), message, user, pass, name, url, (PlaylistItem) entry);
    }

    default void onValidateUserError(String message, String user, String pass, Context context) {
        onLoginError(message, user, pass, context);
    }
}
