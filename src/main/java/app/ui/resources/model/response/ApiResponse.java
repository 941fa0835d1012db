package app.ui.resources.model.response;

import app.tv.core.model.response.LoginCallback;

import org.json.JSONObject;

// The panel's login reply: getError() is user_info (kept only for an accepted login), getData() server_info
public class ApiResponse extends LoginCallback {

    public ApiResponse(LoginCallback reply) {
        super(reply);
    }

    public JSONObject getError() {
        return getUserInfo();
    }

    public JSONObject getData() {
        return getServerInfo();
    }
}
