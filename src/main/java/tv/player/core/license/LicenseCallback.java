package tv.player.core.license;

import app.tv.core.api.ApiCallback;

// The licence reply callback (ApiCallback), with the message and re-load calls that this family's adapter has
public interface LicenseCallback<T> extends ApiCallback<T> {
    void onEmpty(String message);

    void onRetryCount(int count);
}
