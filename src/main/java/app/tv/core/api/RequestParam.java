package app.tv.core.api;

// One form parameter of the licence request
public class RequestParam {
    public final String key;
    public final String value;

    public RequestParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
