package app.ui.resources.view.interfaces;

import app.tv.core.model.response.LoginCallback;
import app.tv.core.view.callback.LoginInterface;
import app.ui.resources.model.response.ApiResponse;

import java.util.ArrayList;

// The login presenter's listener under this family's names. onFailure(ApiResponse, ...) is the reply of a login
// through a server list, onRetryWithNextUrl the failed server (next one)
public interface ErrorListener extends LoginInterface {
    void showProgress();

    void hideProgress();

    void onServerError(ApiResponse response, String identifier);

    void onFailure(ApiResponse response, String identifier, ArrayList<String> urls);

    void onRetryWithNextUrl(ArrayList<String> urls, String identifier);

    void onSuccess(ArrayList<String> urls, String identifier);

    void showMessage(String message);

    void showError(String message);

    default void onSingleLoginResponse(LoginCallback response, String message) {
        onServerError(new ApiResponse(response), message);
    }

    default void onLoginResponse(LoginCallback response, String message, ArrayList<String> portals) {
        onFailure(new ApiResponse(response), message, portals);
    }

    default void onLoginFailed(ArrayList<String> portals, String message) {
        onRetryWithNextUrl(portals, message);
    }

    default void onFailure(String message) {
        showMessage(message);
    }
}
