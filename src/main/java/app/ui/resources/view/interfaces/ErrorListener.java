package app.ui.resources.view.interfaces;

import app.tv.core.model.response.LoginCallback;
import app.tv.core.view.callback.LoginInterface;
import app.ui.resources.model.response.ApiResponse;

import java.util.ArrayList;

// The login presenter's listener under this family's names: the replies of a single login and of a login through a
// server list come as ApiResponse, onRetryWithNextUrl is the failed server (next one)
public interface ErrorListener extends LoginInterface {
    void showProgress();

    void hideProgress();

    void onSingleLoginResponse(ApiResponse response, String identifier);

    void onLoginResponse(ApiResponse response, String identifier, ArrayList<String> urls);

    void onRetryWithNextUrl(ArrayList<String> urls, String identifier);

    void onSuccess(ArrayList<String> urls, String identifier);

    void showMessage(String message);

    void showError(String message);

    default void onSingleLoginResponse(LoginCallback response, String message) {
        onSingleLoginResponse(new ApiResponse(response), message);
    }

    default void onLoginResponse(LoginCallback response, String message, ArrayList<String> portals) {
        onLoginResponse(new ApiResponse(response), message, portals);
    }

    default void onLoginFailed(ArrayList<String> portals, String message) {
        onRetryWithNextUrl(portals, message);
    }

    default void onFailure(String message) {
        showMessage(message);
    }
}
