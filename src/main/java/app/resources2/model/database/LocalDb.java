/*
 * Gives MultiUserDatabase this family's method names: each method forwards to one inherited call.
 * The two list methods rewrap the base rows as Account objects through AccountEntry.rows, so
 * callers get the same fields in the subclass type.
 */
package app.resources2.model.database;

import android.content.Context;

import app.resources2.model.Account;
import app.tv.core.model.AccountEntry;
import app.tv.core.model.database.MultiUserDatabase;

import java.util.ArrayList;

// The saved users and the cached server list under this family's names
public class LocalDb extends MultiUserDatabase {

    public LocalDb(Context context) {
        super(context);
    }

    public boolean accountExists(String name, String user, String pass, String url, String loginType,
            String activationCode, String unused) {
        return checkUserExists(name, user, pass, url, loginType, activationCode, unused);
    }

    public ArrayList<Account> findAccounts(int id) {
        // Id is the primary key, so this list is either empty or holds exactly one Account.
        return AccountEntry.rows(getUserById(id), Account::new);
    }

    public void updateAccount(int id, String name, String user, String pass, String url, String sourceType) {
        updatePlaylist(id, name, user, pass, url, sourceType);
    }

    public void saveSession(int id, String url) {
        // Only server_url changes; name, credentials and source type stay as stored.
        updateServerUrl(id, url);
    }

    public ArrayList<Account> getAccountList() {
        return AccountEntry.rows(getServerList(), Account::new);
    }

    public void clear() {
        clearServers();
    }

    public void updateLastSync(String servers, String date) {
        // This appends a row and keeps older ones, so call clear first to keep a single cached
        // list.
        saveServers(servers, date);
    }
}
