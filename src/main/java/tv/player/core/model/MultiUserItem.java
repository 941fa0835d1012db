package tv.player.core.model;

import app.tv.core.model.AccountEntry;

// A saved user, the "add_playlist" item or a cached server-list row (AccountEntry) under this family's getter names
public class MultiUserItem extends AccountEntry {

    public MultiUserItem() {
    }

    public MultiUserItem(AccountEntry entry) {
        super(entry);
    }

    public String getMacAddress() {
        return getActivationCode();
    }

    public String getAppType() {
        return getLoginType();
    }

    public String getServerUrls() {
        return getServers();
    }
}
