package app.ui.resources.model;

import app.tv.core.model.AccountEntry;

import java.util.ArrayList;
import java.util.List;

// A saved user, the "add_playlist" item or a cached server-list row (AccountEntry) under this family's getter names
public class PlaylistItem extends AccountEntry {

    public PlaylistItem() {
    }

    public PlaylistItem(AccountEntry entry) {
        super(entry.getName(), entry.getUsername(), entry.getPassword(), entry.getServerUrl(), entry.getLoginType(),
                entry.getActivationCode(), entry.getSourceType());
        setItemType(entry.getItemType());
        setLastUpdated(entry.getLastUpdated());
        setServers(entry.getServers());
    }

    public static ArrayList<PlaylistItem> of(List<AccountEntry> entries) {
        ArrayList<PlaylistItem> items = new ArrayList<>();
        for (AccountEntry entry : entries) {
            items.add(new PlaylistItem(entry));
        }
        return items;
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

    public String getExpireDate() {
        return getLastUpdated();
    }

    public String getServerAddress() {
        return getServers();
    }
}
