/*
 * A plain holder for a saved user. The seven-argument constructor fills the core fields from a
 * users row, while itemType, lastUpdated and servers are set afterwards through setters.
 * Subclasses copy a whole entry through the protected constructor, and rows maps a list of entries
 * into such subclasses.
 */
package app.tv.core.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

// A saved user (or the "add_playlist" item of the user list, or a row of the cached server list)
public class AccountEntry {
    private String name;
    private String username;
    private String password;
    private String serverUrl;
    private String activationCode;
    private String loginType;
    private String sourceType;
    private String itemType;
    private String lastUpdated;
    private String servers;

    /**
     * Leaves every field null. A server-list row starts this way and then sets only servers and
     * lastUpdated.
     */
    public AccountEntry() {
    }

    public AccountEntry(String name, String username, String password, String serverUrl, String loginType,
            String activationCode, String sourceType) {
        this.name = name;
        this.username = username;
        this.password = password;
        this.serverUrl = serverUrl;
        this.loginType = loginType;
        this.activationCode = activationCode;
        this.sourceType = sourceType;
    }

    // The same row, for a subclass that another helper family names
    protected AccountEntry(AccountEntry entry) {
        // Chaining copies the seven core fields; the three settable fields are copied separately
        // because that constructor leaves them null.
        this(entry.name, entry.username, entry.password, entry.serverUrl, entry.loginType, entry.activationCode,
                entry.sourceType);
        itemType = entry.itemType;
        lastUpdated = entry.lastUpdated;
        servers = entry.servers;
    }

    // The rows as such a subclass
    public static <T extends AccountEntry> ArrayList<T> rows(List<AccountEntry> entries, Function<AccountEntry, T> row) {
        // Keeps the input order and size: an empty input gives an empty list, and a null input
        // throws NullPointerException.
        ArrayList<T> list = new ArrayList<>();
        for (AccountEntry entry : entries) {
            // Each entry goes through the mapping function once, so a constructor like
            // Account::new yields a new object per row.
            list.add(row.apply(entry));
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getServers() {
        return servers;
    }

    public void setServers(String servers) {
        this.servers = servers;
    }
}
