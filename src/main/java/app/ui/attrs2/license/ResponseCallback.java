/*
 * Forwards ApiCallback's onResult to onResponse, so implementers only write onResponse.
 */
package app.ui.attrs2.license;

import app.tv.core.api.ApiCallback;

// The licence reply under this family's names
public interface ResponseCallback<T> extends ApiCallback<T> {
    void onResponse(T response, int requestCode, boolean success);

    void onDataLoaded(String message);

    void onReload(int code);

    default void onResult(T response, int requestCode, boolean success) {
        onResponse(response, requestCode, success);
    }
}
