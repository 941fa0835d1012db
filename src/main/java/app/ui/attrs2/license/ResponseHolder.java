package app.ui.attrs2.license;

import app.tv.core.api.ApiSession;

// State of the licence exchange: apiKey is this run's request number
public class ResponseHolder extends ApiSession {
    public static String apiKey = nonce;
}
