/*
 * Gives MultiUserDatabase's saved users and server list back as PlaylistItem rows, and exposes its
 * duplicate check under this family's method name.
 */
package app.ui.resources.model.database;

import android.content.Context;

import app.tv.core.model.AccountEntry;
import app.tv.core.model.database.MultiUserDatabase;
import app.ui.resources.model.PlaylistItem;

import java.util.ArrayList;

// The saved users and the cached server list, with this family's rows (PlaylistItem)
public class PlaylistDb extends MultiUserDatabase {

    public PlaylistDb(Context context) {
        super(context);
    }

    public boolean playlistExists(String name, String user, String pass, String url, String loginType,
            String activationCode, String unused) {
        // All seven arguments, including unused, pass through in the same order.
        return checkUserExists(name, user, pass, url, loginType, activationCode, unused);
    }

    public ArrayList<PlaylistItem> getPlaylistsById(int id) {
        // PlaylistItem::new is the AccountEntry constructor, so the rows come back with this
        // family's getter names.
        return AccountEntry.rows(getUserById(id), PlaylistItem::new);
    }

    public ArrayList<PlaylistItem> getServerInfoList() {
        return AccountEntry.rows(getServerList(), PlaylistItem::new);
    }
}
