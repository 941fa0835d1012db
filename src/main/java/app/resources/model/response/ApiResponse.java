package app.resources.model.response;

import app.tv.core.model.response.LoginCallback;

// The panel's login reply (app.tv.core LoginCallback) under this family's name
public class ApiResponse extends LoginCallback {

    public ApiResponse(LoginCallback reply) {
        super(reply);
    }
}
