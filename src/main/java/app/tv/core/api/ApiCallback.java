package app.tv.core.api;

// Reply of the licence request: the body, the request code (1) and whether the request went through
public interface ApiCallback<T> {
    void onResult(T response, int requestCode, boolean success);

    // The licence request calls neither of these: a screen that has them overrides them
    default void onMessage(String message) {
    }

    default void onProceed(int code) {
    }
}
