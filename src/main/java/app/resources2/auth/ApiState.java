package app.resources2.auth;

import app.tv.core.api.ApiSession;

// State of the licence exchange (lastResponse is ApiSession's); appKey is this run's request number
public class ApiState extends ApiSession {
    public static String appKey = nonce;
}
