package app.tv.core.api;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.mediacity.mediacitybox.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// The licence request: params posted as a form to the licence endpoint (setting "app_settings" licence_endpoint);
// the JSON reply reaches the callback on the main thread as onResult(text, 1, true), a failure as
// onResult(message, 1, false). The host screen sets client before the first request.
public class ApiRequest {
    public static List<RequestParam> params = new ArrayList<>();
    public static ApiRequest client;

    private final Context context;

    public ApiRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RequestParam param(String key, String value) {
        return new RequestParam(key, value);
    }

    public void sendRequest(ApiCallback<String> callback) {
        String endpoint = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("licence_endpoint", context.getString(R.string.licence_endpoint));
        ANRequest.PostRequestBuilder request = AndroidNetworking.post(endpoint);
        for (RequestParam p : params) {
            request.addBodyParameter(p.key, p.value == null ? "" : p.value);
        }
        request.setPriority(Priority.MEDIUM).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onResult(response.toString(), 1, true);
            }

            @Override
            public void onError(ANError error) {
                callback.onResult(String.valueOf(error.getMessage()), 1, false);
            }
        });
    }
}
