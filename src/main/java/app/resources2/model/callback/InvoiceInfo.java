package app.resources2.model.callback;

import app.tv.core.model.response.LoginCallback;

import org.json.JSONObject;

// The panel's login reply under this family's names: data is user_info, error is server_info
public class InvoiceInfo extends LoginCallback {

    public InvoiceInfo(LoginCallback reply) {
        super(reply);
    }

    public JSONObject getData() {
        return getUserInfo();
    }

    public JSONObject getError() {
        return getServerInfo();
    }
}
