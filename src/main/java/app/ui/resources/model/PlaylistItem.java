package app.ui.resources.model;

import app.tv.core.model.AccountEntry;

// A saved user, the "add_playlist" item or a cached server-list row (AccountEntry) under this family's getter names
public class PlaylistItem extends AccountEntry {

    public PlaylistItem() {
    }

    public PlaylistItem(AccountEntry entry) {
        super(entry);
    }

    public String getPlaylistName() {
        return getName();
    }

    public String getApiType() {
        return getLoginType();
    }

    public String getPlaylistType() {
        return getItemType();
    }

    public String getServerAddress() {
        return getServers();
    }
}
