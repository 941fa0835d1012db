package tv.player.core.license;

import android.content.Context;

import app.tv.core.api.ApiRequest;

// The licence request (params and param as ApiRequest); the host screen sets service before the first request
public class LicenseRequest extends ApiRequest {
    public static LicenseRequest service;

    public LicenseRequest(Context context) {
        super(context);
    }

    public void send(LicenseCallback<String> callback) {
        sendRequest(callback);
    }
}
