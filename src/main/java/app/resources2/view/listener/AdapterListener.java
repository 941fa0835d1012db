/*
 * Bridges LoginInterface to this family's methods. The presenter calls the four inherited
 * callbacks, and the defaults here route them to the abstract ones, wrapping each LoginCallback in
 * an InvoiceInfo. An implementing screen writes only the family-named methods.
 */
package app.resources2.view.listener;

import app.resources2.model.callback.InvoiceInfo;
import app.tv.core.model.response.LoginCallback;
import app.tv.core.view.callback.LoginInterface;

import java.util.ArrayList;

// What the login presenter reports, under this family's names
public interface AdapterListener extends LoginInterface {
    void showProgress();

    void hideProgress();

    void onInvoiceResult(InvoiceInfo invoiceInfo, String response);

    void onInvoiceListResult(InvoiceInfo invoiceInfo, String response, ArrayList<String> list);

    void onServerListFailed(ArrayList<String> list, String error);

    void onServerListReady(ArrayList<String> list, String response);

    void showMessage(String msg);

    /**
     * InvoiceInfo shares the reply's user_info and server_info, so getData stays null when the
     * login was rejected.
     */
    @Override
    default void onSingleLoginResponse(LoginCallback response, String message) {
        onInvoiceResult(new InvoiceInfo(response), message);
    }

    @Override
    default void onLoginResponse(LoginCallback response, String message, ArrayList<String> portals) {
        onInvoiceListResult(new InvoiceInfo(response), message, portals);
    }

    @Override
    default void onLoginFailed(ArrayList<String> portals, String message) {
        onServerListFailed(portals, message);
    }

    @Override
    default void onFailure(String message) {
        // A failure with no portal list reaches the screen only as a plain message.
        showMessage(message);
    }
}
