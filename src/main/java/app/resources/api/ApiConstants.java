package app.resources.api;

import app.tv.core.api.ApiSession;

import org.json.JSONObject;

// The licence exchange state of app.tv.core.api.ApiSession under this family's names: this run's request number
// (sent as "r" and part of both hashes) and the last reply
public class ApiConstants extends ApiSession {
    public static String appVersion = nonce;
    public static JSONObject responseJson;
}
