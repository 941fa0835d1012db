package app.tv.core.model.response;

import org.json.JSONObject;

// The panel's player_api.php login reply; user_info is kept only when the panel accepted the login (auth 1) of an
// active account (as the OneStream user-info check: any other status is a failed login, the next server is tried)
public class LoginCallback {
    private final JSONObject userInfo;
    private final JSONObject serverInfo;

    public LoginCallback(JSONObject response) {
        JSONObject user = response == null ? null : response.optJSONObject("user_info");
        userInfo = user != null && user.optInt("auth", 0) == 1 && user.optString("status").equals("Active") ? user : null;
        serverInfo = response == null ? null : response.optJSONObject("server_info");
    }

    // The same reply, for a subclass that another helper family names
    protected LoginCallback(LoginCallback reply) {
        userInfo = reply.userInfo;
        serverInfo = reply.serverInfo;
    }

    public JSONObject getUserInfo() {
        return userInfo;
    }

    public JSONObject getServerInfo() {
        return serverInfo;
    }
}
