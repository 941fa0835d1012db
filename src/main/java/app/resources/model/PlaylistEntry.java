package app.resources.model;

import app.tv.core.model.AccountEntry;

// A saved user, the "add_playlist" item or a cached server-list row (app.tv.core AccountEntry) under this family's names
public class PlaylistEntry extends AccountEntry {

    public PlaylistEntry() {
    }

    public PlaylistEntry(AccountEntry entry) {
        super(entry);
    }

    public String getUrl() {
        return getServerUrl();
    }

    public String getDate() {
        return getLastUpdated();
    }

    public String getUrls() {
        return getServers();
    }
}
