package app.resources.api;

import android.content.Context;

import app.tv.core.api.ApiRequest;
import app.tv.core.api.RequestParam;

import java.util.ArrayList;
import java.util.List;

// The licence request of app.tv.core.api.ApiRequest under this family's names. The host screen sets client.
public class RequestBuilder extends ApiRequest {
    public static List<RequestParam> requestParams = new ArrayList<>();
    public static RequestBuilder client;

    public RequestBuilder(Context context) {
        super(context);
    }

    public void send(LoadCallback<String> callback) {
        params = requestParams;
        sendRequest(callback);
    }
}
