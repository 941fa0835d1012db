/*
 * ApiCallback's onResult is forwarded to onResponse, so an implementer supplies only the three
 * methods declared here.
 */
package app.resources2.auth;

import app.tv.core.api.ApiCallback;

// The licence reply under this family's names
public interface ResponseCallback<T> extends ApiCallback<T> {
    void onResponse(T response, int responseCode, boolean isSuccess);

    void onRetry(int retryCount);

    void onInfoError(String error);

    @Override
    default void onResult(T response, int requestCode, boolean success) {
        onResponse(response, requestCode, success);
    }
}
