package app.ui.attrs2.model.response;

import app.tv.core.model.response.LoginCallback;

import org.json.JSONObject;

// The panel's login reply: getError() is user_info (kept only for an accepted login), getResult() server_info
public class ApiResponse extends LoginCallback {

    public ApiResponse(LoginCallback reply) {
        super(reply);
    }

    public JSONObject getError() {
        return getUserInfo();
    }

    public JSONObject getResult() {
        return getServerInfo();
    }
}
