package app.ui.resources.model.database;

import android.content.Context;

import app.tv.core.model.AccountEntry;
import app.tv.core.model.database.MultiUserDatabase;
import app.ui.resources.model.PlaylistItem;

import java.util.ArrayList;

// The saved users and the cached server list under this family's names: addPlaylist is the id lookup,
// getPlaylistsByName the lookup by id, saveAuthToken stores the server used on the user's row
public class PlaylistDb extends MultiUserDatabase {

    public PlaylistDb(Context context) {
        super(context);
    }

    public int addPlaylist(String name, String user, String pass, String url, String loginType, String activationCode,
            String unused) {
        return getUserId(name, user, pass, url, loginType, activationCode, unused);
    }

    public boolean playlistExists(String name, String user, String pass, String url, String loginType,
            String activationCode, String unused) {
        return checkUserExists(name, user, pass, url, loginType, activationCode, unused);
    }

    public Boolean checkLogin(String name, String user, String pass, String url, String loginType,
            String activationCode, String unused, String fullUrl) {
        return checkApiUserExists(name, user, pass, url, loginType, activationCode, unused, fullUrl);
    }

    public ArrayList<PlaylistItem> getPlaylistsByName(int id) {
        return AccountEntry.rows(getUserById(id), PlaylistItem::new);
    }

    public void saveAuthToken(int id, String url) {
        updateServerUrl(id, url);
    }

    public ArrayList<PlaylistItem> getPlaylists() {
        return AccountEntry.rows(getServerList(), PlaylistItem::new);
    }

    public void clearPlaylists() {
        clearServers();
    }

    public void updateNextDate(String servers, String date) {
        saveServers(servers, date);
    }
}
