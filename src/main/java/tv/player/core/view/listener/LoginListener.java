/*
 * Bridges LoginInterface to this family's names. The three default methods wrap each LoginCallback
 * in an AuthResponse and route failures to onListFailed. An implementer therefore writes only the
 * methods declared here, while the presenter keeps calling the LoginInterface ones.
 */
package tv.player.core.view.listener;

import app.tv.core.model.response.LoginCallback;
import app.tv.core.view.callback.LoginInterface;

import tv.player.core.model.response.AuthResponse;

import java.util.ArrayList;

// What the login presenter reports (LoginInterface), with its replies as AuthResponse and this family's other names
public interface LoginListener extends LoginInterface {
    void showProgress();

    void stopLoading();

    void onSingleLoginResponse(AuthResponse response, String message);

    void onLoginResponse(AuthResponse response, String message, ArrayList<String> servers);

    void onListFailed(ArrayList<String> servers, String message);

    void onListLoaded(ArrayList<String> servers, String message);

    void showError(String message);

    /**
     * The argument's static type is AuthResponse, so the AuthResponse overload is chosen, and this
     * default does not call itself.
     */
    @Override
    default void onSingleLoginResponse(LoginCallback response, String message) {
        onSingleLoginResponse(new AuthResponse(response), message);
    }

    @Override
    default void onLoginResponse(LoginCallback response, String message, ArrayList<String> portals) {
        onLoginResponse(new AuthResponse(response), message, portals);
    }

    /**
     * Arguments keep their order, server list first and message second.
     */
    @Override
    default void onLoginFailed(ArrayList<String> portals, String message) {
        onListFailed(portals, message);
    }
}
