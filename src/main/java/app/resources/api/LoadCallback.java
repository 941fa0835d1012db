package app.resources.api;

import app.tv.core.api.ApiCallback;

// The licence reply callback of app.tv.core.api.ApiCallback under this family's names
public interface LoadCallback<T> extends ApiCallback<T> {
    void onAuthResponse(T response, int requestCode, boolean success);

    void onWarning(String message);

    void onRetry(int code);

    @Override
    default void onResult(T response, int requestCode, boolean success) {
        onAuthResponse(response, requestCode, success);
    }
}
