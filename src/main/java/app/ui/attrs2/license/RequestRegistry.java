package app.ui.attrs2.license;

import android.content.Context;

import app.tv.core.api.ApiRequest;
import app.tv.core.api.RequestParam;

// The licence request; the host screen sets instance before the first request
public class RequestRegistry extends ApiRequest {
    public static RequestRegistry instance;

    public RequestRegistry(Context context) {
        super(context);
    }

    public static RequestParam createParam(String key, String value) {
        return param(key, value);
    }

    public void register(ResponseCallback<String> callback) {
        sendRequest(callback);
    }
}
