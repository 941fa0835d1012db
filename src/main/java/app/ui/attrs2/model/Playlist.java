package app.ui.attrs2.model;

import app.tv.core.model.AccountEntry;

import java.util.ArrayList;
import java.util.List;

// A saved user (or the "add_playlist" item, or a row of the cached server list) under this family's names
public class Playlist extends AccountEntry {

    public Playlist() {
    }

    public Playlist(AccountEntry entry) {
        super(entry.getName(), entry.getUsername(), entry.getPassword(), entry.getServerUrl(), entry.getLoginType(),
                entry.getActivationCode(), entry.getSourceType());
        setItemType(entry.getItemType());
        setLastUpdated(entry.getLastUpdated());
        setServers(entry.getServers());
    }

    public static ArrayList<Playlist> of(List<AccountEntry> entries) {
        ArrayList<Playlist> list = new ArrayList<>();
        for (AccountEntry entry : entries) {
            list.add(new Playlist(entry));
        }
        return list;
    }

    public String getSource() {
        return getServerUrl();
    }

    public String getEpgSource() {
        return getActivationCode();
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
