package tv.player.core.model.response;

import app.tv.core.model.response.LoginCallback;

// The panel's login reply, as LoginCallback
public class AuthResponse extends LoginCallback {

    public AuthResponse(LoginCallback reply) {
        super(reply);
    }
}
