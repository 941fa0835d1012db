/*
 * Routes ApiCallback's onResult to onLicenseResponse with the same response, request code and
 * success flag, so implementers need not override onResult.
 */
package app.ui.resources.license;

import app.tv.core.api.ApiCallback;

// The licence reply under this family's names
public interface UrlListCallback<T> extends ApiCallback<T> {
    void onLicenseResponse(T response, int requestCode, boolean success);

    void onStatusMessage(String message);

    void reloadSource(int code);

    default void onResult(T response, int requestCode, boolean success) {
        onLicenseResponse(response, requestCode, success);
    }
}
