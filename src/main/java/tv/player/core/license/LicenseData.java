package tv.player.core.license;

import app.tv.core.api.ApiSession;

import org.json.JSONObject;

// The licence exchange state: nonce as ApiSession; the last reply
public class LicenseData extends ApiSession {
    public static JSONObject response;
}
