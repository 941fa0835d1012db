/*
 * Bridges ValidateLoginInterface to this family's methods. AddUserPresenter reports either a panel
 * reply or a connection failure, and the defaults forward these to onAccountResult or
 * onErrorWithContext.
 */
package app.resources2.view.listener;

import android.content.Context;

import app.resources2.model.Account;
import app.resources2.model.callback.InvoiceInfo;
import app.tv.core.model.AccountEntry;
import app.tv.core.model.response.LoginCallback;
import app.tv.core.view.callback.ValidateLoginInterface;

// What the edit presenter reports, under this family's names (the account is the one handed to it)
public interface ErrorListener extends ValidateLoginInterface {
    void onAccountResult(InvoiceInfo invoiceInfo, String url, String user, String pass, String name, String message,
            Account account);

    void onErrorWithContext(String error, String user, String pass, Context context);

    @Override
    default void onValidateUserResponse(LoginCallback response, String message, String user, String pass, String name,
            String url, AccountEntry entry) {
        // The cast requires the entry given to validateUser to be an Account; any other
        // AccountEntry throws ClassCastException. The url argument also moves ahead of user here.
        onAccountResult(new InvoiceInfo(response), url, user, pass, name, message,
                (Account) entry);
    }

    @Override
    default void onValidateUserError(String message, String user, String pass, Context context) {
        onErrorWithContext(message, user, pass, context);
    }
}
