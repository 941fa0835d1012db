package app.ui.attrs2.model.response;

import app.tv.core.model.response.LoginCallback;

// The panel's login reply: getUserInfo() is kept only for an accepted login
public class ApiResponse extends LoginCallback {

    public ApiResponse(LoginCallback reply) {
        super(reply);
    }
}

