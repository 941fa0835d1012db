package app.resources2.model;

import app.tv.core.model.AccountEntry;

// A saved user (or the "add_playlist" item, or the cached server list) under this family's names; the icon is the
// drawable id (as text) that the user list gives the card
public class Account extends AccountEntry {
    private String iconName;

    public Account(AccountEntry entry) {
        super(entry);
    }

    public String getAccountName() {
        return getName();
    }

    public String getUrl() {
        return getServerUrl();
    }

    public String getApiType() {
        return getLoginType();
    }

    public String getExpiryDate() {
        return getLastUpdated();
    }

    public String getLastPlaylistUrl() {
        return getServers();
    }

    public String getAction() {
        return getItemType();
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
