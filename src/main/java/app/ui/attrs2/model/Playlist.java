package app.ui.attrs2.model;

import app.tv.core.model.AccountEntry;

// A saved user (or the "add_playlist" item, or a row of the cached server list) under this family's names
public class Playlist extends AccountEntry {

    public Playlist() {
    }

    public Playlist(AccountEntry entry) {
        super(entry);
    }

    public String getSource() {
        return getServerUrl();
    }

    public String getApiType() {
        return getLoginType();
    }

    public String getType() {
        return getSourceType();
    }

    public String getTag() {
        return getItemType();
    }

    public String getDate() {
        return getLastUpdated();
    }

    public String getUrlList() {
        return getServers();
    }
}
