/*
 * Renames MultiUserDatabase operations for this family. The two getters turn the database rows
 * into Playlist objects through AccountEntry.rows with Playlist::new, and every other method
 * forwards its arguments unchanged.
 */
package app.ui.attrs2.model.database;

import android.content.Context;

import app.tv.core.model.AccountEntry;
import app.tv.core.model.database.MultiUserDatabase;
import app.ui.attrs2.model.Playlist;

import java.util.ArrayList;

// The saved users and the cached server list under this family's names
public class PlaylistStore extends MultiUserDatabase {

    public PlaylistStore(Context context) {
        super(context);
    }

    public boolean existsPlaylist(String name, String user, String pass, String url, String loginType, String epg,
            String unused) {
        // All seven arguments are passed in the same order, including unused.
        return checkUserExists(name, user, pass, url, loginType, epg, unused);
    }

    public boolean existsAccount(String name, String user, String pass, String url, String loginType, String epg,
            String unused, String fullUrl) {
        // Same as existsPlaylist, plus fullUrl as the eighth argument to the API-user check.
        return checkApiUserExists(name, user, pass, url, loginType, epg, unused, fullUrl);
    }

    public ArrayList<Playlist> getPlaylistsById(int id) {
        // Builds a list of Playlist objects from the rows of the user with this id.
        return AccountEntry.rows(getUserById(id), Playlist::new);
    }

    public ArrayList<Playlist> getAll() {
        return AccountEntry.rows(getServerList(), Playlist::new);
    }

    public void reset() {
        clearServers();
    }

    /**
     * The server list and its date are saved together in one call.
     */
    public void updateDate(String servers, String date) {
        saveServers(servers, date);
    }
}
