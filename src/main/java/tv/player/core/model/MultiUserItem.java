package tv.player.core.model;

import app.tv.core.model.AccountEntry;

import java.util.ArrayList;
import java.util.List;

// A saved user, the "add_playlist" item or a cached server-list row (AccountEntry) under this family's getter names
public class MultiUserItem extends AccountEntry {

    public MultiUserItem() {
    }

    public MultiUserItem(AccountEntry entry) {
        super(entry.getName(), entry.getUsername(), entry.getPassword(), entry.getServerUrl(), entry.getLoginType(),
                entry.getActivationCode(), entry.getSourceType());
        setItemType(entry.getItemType());
        setLastUpdated(entry.getLastUpdated());
        setServers(entry.getServers());
    }

    public static ArrayList<MultiUserItem> of(List<AccountEntry> entries) {
        ArrayList<MultiUserItem> items = new ArrayList<>();
        for (AccountEntry entry : entries) {
            items.add(new MultiUserItem(entry));
        }
        return items;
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
