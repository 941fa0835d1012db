package app.ui.resources.license;

// State of the licence exchange; randomToken is this run's random request number (the nonce)
public class ApiSession extends app.tv.core.api.ApiSession {
    public static String randomToken = nonce;
}
