package app.ui.resources.model.response;

import app.tv.core.model.response.LoginCallback;

// The panel's login reply: user_info (kept only for an accepted login) and server_info
public class ApiResponse extends LoginCallback {

    public ApiResponse(LoginCallback reply) {
        super(reply);
    }
}
