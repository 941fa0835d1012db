package tv.player.core.license;

import app.tv.core.api.ApiCallback;

// The licence reply callback (ApiCallback) under this family's names for its message and re-load calls
public interface LicenseCallback<T> extends ApiCallback<T> {
    void onEmpty(String message);

    void onRetryCount(int count);

    @Override
    default void onMessage(String message) {
        onEmpty(message);
    }

    @Override
    default void onProceed(int code) {
        onRetryCount(code);
    }
}
