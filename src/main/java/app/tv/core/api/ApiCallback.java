package app.tv.core.api;

// Reply of the licence request: the body, the request code (1) and whether the request went through
public interface ApiCallback<T> {
    void onResult(T response, int requestCode, boolean success);

    void onMessage(String message);

    void onProceed(int code);
}
