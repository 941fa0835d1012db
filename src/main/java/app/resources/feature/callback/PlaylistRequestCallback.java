/*
 * Adapts LoginInterface to this family's method names. The three default methods wrap each core
 * LoginCallback in ApiResponse, or forward an error, so an implementer writes only the methods
 * declared here.
 */
package app.resources.feature.callback;

import app.resources.model.response.ApiResponse;
import app.tv.core.model.response.LoginCallback;
import app.tv.core.view.callback.LoginInterface;

import java.util.ArrayList;

// What the login presenter reports (app.tv.core.view.callback.LoginInterface) under this family's names
public interface PlaylistRequestCallback extends LoginInterface {
    void showProgress();

    void hideProgress();

    void onSingleLoginResponse(ApiResponse response, String message);

    void onApiResponse(ApiResponse response, String message, ArrayList<String> servers);

    void onListLoaded(ArrayList<String> servers, String message);

    void showErrorMessage(String message);

    @Override
    default void onSingleLoginResponse(LoginCallback response, String message) {
        // This calls the ApiResponse overload, not itself, because the wrapped argument's static
        // type is ApiResponse.
        onSingleLoginResponse(new ApiResponse(response), message);
    }

    @Override
    default void onLoginResponse(LoginCallback response, String message, ArrayList<String> portals) {
        onApiResponse(new ApiResponse(response), message, portals);
    }

    @Override
    default void onFailure(String message) {
        // onError is not declared here; it comes from the inherited interface.
        onError(message);
    }
}
