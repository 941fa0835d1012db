package app.ui.attrs2.core.listener;

import app.tv.core.model.response.LoginCallback;
import app.tv.core.view.callback.LoginInterface;
import app.ui.attrs2.model.response.ApiResponse;

import java.util.ArrayList;

// The login presenter's listener under this family's names. onAuthFailed here is the failed server (next one),
// which LoginInterface calls onLoginFailed; LoginInterface's own onAuthFailed role is onUrlsLoaded.
public interface SessionListener extends LoginInterface {
    void showProgress();

    void hideProgress();

    void onSingleLoginResult(ApiResponse response, String message);

    void onAuthResult(ApiResponse response, String message, ArrayList<String> list);

    void onAuthFailed(ArrayList<String> list, String message);

    void onUrlsLoaded(ArrayList<String> list, String message);

    void showMessage(String message);

    void showErrorMessage(String message);

    default void onSingleLoginResponse(LoginCallback response, String message) {
        onSingleLoginResult(new ApiResponse(response), message);
    }

    default void onLoginResponse(LoginCallback response, String message, ArrayList<String> portals) {
        onAuthResult(new ApiResponse(response), message, portals);
    }

    default void onLoginFailed(ArrayList<String> portals, String message) {
        onAuthFailed(portals, message);
    }

    default void onFailure(String message) {
        showMessage(message);
    }
}
