package app.tv.core.view.callback;

import app.tv.core.model.response.LoginCallback;

import java.util.ArrayList;

// What the login presenter reports: a single login, a login through a server list (with the servers left), a
// failed server, a failed request. The presenter calls none of the others: a screen that has them overrides them.
public interface LoginInterface {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void onSingleLoginResponse(LoginCallback response, String message);

    void onLoginResponse(LoginCallback response, String message, ArrayList<String> portals);

    void onLoginFailed(ArrayList<String> portals, String message);

    default void onAuthFailed(ArrayList<String> portals, String message) {
    }

    void onFailure(String message);

    default void onError(String message) {
    }
}
