package app.tv.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mediacity.mediacitybox.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

// The licence request: params posted as a form to the licence endpoint (setting "app_settings" licence_endpoint);
// the reply reaches the callback on the main thread as onResult(body, 1, true), a failure as onResult(message, 1, false).
// The host screen sets client before the first request.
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
        List<RequestParam> sent = new ArrayList<>(params);
        Handler main = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                String body = post(endpoint, sent);
                main.post(() -> callback.onResult(body, 1, true));
            } catch (Exception e) {
                main.post(() -> callback.onResult(String.valueOf(e.getMessage()), 1, false));
            }
        });
    }

    private static String post(String endpoint, List<RequestParam> sent) throws Exception {
        StringBuilder form = new StringBuilder();
        for (RequestParam p : sent) {
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(p.key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.value == null ? "" : p.value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
