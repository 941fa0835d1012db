/*
 * Wraps app.tv.core's MultiUserDatabase under this family's names. The three list reads (all
 * users, a user by id, the cached server list) pass the store's rows through AccountEntry.rows
 * with MultiUserItem::new, so callers get getters such as getMacAddress. Every other method hands
 * its arguments, in the same order, to a store method with another name. For example, updateUser
 * goes to updatePlaylist and addServerInfo goes to saveServers.
 */
package tv.player.core.model.database;

import android.content.Context;

import app.tv.core.model.AccountEntry;

import tv.player.core.model.MultiUserItem;

import java.util.ArrayList;

// The saved users and the cached server list (app.tv.core's MultiUserDatabase), with rows as MultiUserItem
public class MultiUserDatabase {
    private final app.tv.core.model.database.MultiUserDatabase store;

    public MultiUserDatabase(Context context) {
        store = new app.tv.core.model.database.MultiUserDatabase(context);
    }

    public ArrayList<MultiUserItem> getAllUsers() {
        return AccountEntry.rows(store.getAllUsers(), MultiUserItem::new);
    }

    /**
     * Returns a list rather than a single item, in the form the store gives for this id.
     */
    public ArrayList<MultiUserItem> getUserById(int id) {
        return AccountEntry.rows(store.getUserById(id), MultiUserItem::new);
    }

    public int getUserId(String name, String user, String pass, String url, String type, String mac, String extra) {
        return store.getUserId(name, user, pass, url, type, mac, extra);
    }

    /**
     * Maps to the store's checkUserExists with the same seven arguments.
     */
    public boolean checkPlaylistUserExists(String name, String user, String pass, String url, String type, String mac,
            String extra) {
        return store.checkUserExists(name, user, pass, url, type, mac, extra);
    }

    public Boolean checkApiUserExists(String name, String user, String pass, String url, String type, String mac,
            String extra, String fullUrl) {
        return store.checkApiUserExists(name, user, pass, url, type, mac, extra, fullUrl);
    }

    public void updateUser(int id, String name, String user, String pass, String url, String sourceType) {
        store.updatePlaylist(id, name, user, pass, url, sourceType);
    }

    public void updateServerUrl(int id, String url) {
        store.updateServerUrl(id, url);
    }

    public ArrayList<MultiUserItem> getServerInfoList() {
        return AccountEntry.rows(store.getServerList(), MultiUserItem::new);
    }

    /**
     * clearServers and saveServers manage the cached server list that getServerInfoList reads
     * back.
     */
    public void deleteServerInfo() {
        store.clearServers();
    }

    public void addServerInfo(String servers, String date) {
        store.saveServers(servers, date);
    }
}
