/*
 * Wraps one MultiUserDatabase, created per instance, and forwards each call to it. Reads turn the
 * core rows into PlaylistEntry through its copy constructor. Checks and writes pass their
 * arguments through unchanged and in the same order.
 */
package app.resources.model.database;

import android.content.Context;

import app.resources.model.PlaylistEntry;
import app.tv.core.model.AccountEntry;
import app.tv.core.model.database.MultiUserDatabase;

import java.util.ArrayList;

// The saved users and the cached server list (app.tv.core MultiUserDatabase) under this family's names, its rows
// as PlaylistEntry
public class LocalDatabase {
    /**
     * The only state; every method below goes through it.
     */
    private final MultiUserDatabase users;

    public LocalDatabase(Context context) {
        users = new MultiUserDatabase(context);
    }

    public ArrayList<PlaylistEntry> getAllUsers() {
        // AccountEntry.rows is given PlaylistEntry::new, which is the constructor taking an
        // AccountEntry.
        return AccountEntry.rows(users.getAllUsers(), PlaylistEntry::new);
    }

    /**
     * The parameter named unused is still forwarded to getUserId.
     */
    public int findUserId(String name, String user, String pass, String url, String loginType, String note,
            String unused) {
        return users.getUserId(name, user, pass, url, loginType, note, unused);
    }

    public boolean m3uUserExists(String name, String user, String pass, String url, String loginType, String note,
            String unused) {
        return users.checkUserExists(name, user, pass, url, loginType, note, unused);
    }

    /**
     * Returns a list, as the core getUserById does, rather than a single entry.
     */
    public ArrayList<PlaylistEntry> getUserById(int id) {
        return AccountEntry.rows(users.getUserById(id), PlaylistEntry::new);
    }

    public void updateM3uUser(int id, String name, String user, String pass, String url, String sourceType) {
        users.updatePlaylist(id, name, user, pass, url, sourceType);
    }

    /**
     * Unlike m3uUserExists, this also passes fullUrl and calls checkApiUserExists.
     */
    public boolean apiUserExists(String name, String user, String pass, String url, String loginType, String note,
            String unused, String fullUrl) {
        return users.checkApiUserExists(name, user, pass, url, loginType, note, unused, fullUrl);
    }

    public void updateServerUrl(int id, String url) {
        users.updateServerUrl(id, url);
    }

    /**
     * The domain list is the core server list; clearServers and saveServers below act on the same
     * data.
     */
    public ArrayList<PlaylistEntry> getDomainList() {
        return AccountEntry.rows(users.getServerList(), PlaylistEntry::new);
    }

    public void clearDomainList() {
        users.clearServers();
    }

    public void saveDomainList(String servers, String date) {
        users.saveServers(servers, date);
    }
}
