package app.resources2.auth;

import android.content.Context;

import app.tv.core.api.ApiRequest;

// The licence request (params and param are ApiRequest's); the host screen sets client before the first request
public class RequestQueue extends ApiRequest {
    public static RequestQueue client;

    public RequestQueue(Context context) {
        super(context);
    }

    public void send(ResponseCallback<String> callback) {
        sendRequest(callback);
    }
}
