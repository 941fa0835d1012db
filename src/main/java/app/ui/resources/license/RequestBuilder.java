package app.ui.resources.license;

import android.content.Context;

import app.tv.core.api.ApiRequest;

// The licence request; the host screen sets client before the first request
public class RequestBuilder extends ApiRequest {
    public static RequestBuilder client;

    public RequestBuilder(Context context) {
        super(context);
    }

    public void send(UrlListCallback<String> callback) {
        sendRequest(callback);
    }
}
