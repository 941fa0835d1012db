package app.ui.attrs2.model.response;

import app.tv.core.model.response.LoginCallback;

import org.json.JSONObject;

// The panel's login reply: getError() is user_info (kept only for an accepted login), getResult() server_info
public class ApiResponse {
    private final LoginCallback reply;

    public ApiResponse(LoginCallback reply) {
        this.reply = reply;
    }

    public JSONObject getError() {
        return reply.getUserInfo();
    }

    public JSONObject getResult() {
        return reply.getServerInfo();
    }
}
