/*
 * Reads and writes the users and servers tables through the connection shared by AppDatabase.get.
 * User lookups build AccountEntry rows through the private users reader, which closes its cursor.
 * Existence checks match every stored detail except id and source_type. The servers table works as
 * a cache that callers replace by clearing and then saving, because saveServers only inserts.
 */
package app.tv.core.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.tv.core.model.AccountEntry;

import java.util.ArrayList;

// The saved users (table users; source_type "file"/"url" for M3U users, else the login type) and the cached
// server list with its date (table servers)
public class MultiUserDatabase {
    /**
     * Activation_code is compared through IFNULL, so a stored NULL matches an empty-string
     * argument. A NULL in any other column never matches. Android rejects null bind arguments, so
     * callers must pass "" rather than null.
     */
    private static final String MATCH = "name = ? AND username = ? AND password = ? AND login_type = ?"
            + " AND IFNULL(activation_code, '') = ?";
    protected final SQLiteDatabase db;

    public MultiUserDatabase(Context context) {
        db = AppDatabase.get(context);
    }

    // All saved users, oldest first
    public ArrayList<AccountEntry> getAllUsers() {
        // Ordering by the autoincrement id puts rows in insertion order.
        return users(db.rawQuery("SELECT * FROM users ORDER BY id", null));
    }

    /**
     * Returns an empty list when no row has this id; otherwise one entry, since id is the primary
     * key.
     */
    public ArrayList<AccountEntry> getUserById(int id) {
        return users(db.rawQuery("SELECT * FROM users WHERE id = ?", new String[]{String.valueOf(id)}));
    }

    // The id of the user with these details, -1 when there is none (the last value is not stored)
    public int getUserId(String name, String user, String pass, String url, String loginType, String activationCode,
            String unused) {
        // The arguments follow placeholder order: the five MATCH values, then url for server_url.
        // If duplicate rows exist, the first row SQLite yields supplies the id.
        try (Cursor c = db.rawQuery("SELECT id FROM users WHERE " + MATCH + " AND server_url = ?",
                new String[]{name, user, pass, loginType, activationCode, url})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    public boolean checkUserExists(String name, String user, String pass, String url, String loginType,
            String activationCode, String unused) {
        return getUserId(name, user, pass, url, loginType, activationCode, unused) != -1;
    }

    // Whether a user with these details exists at either server address
    public boolean checkApiUserExists(String name, String user, String pass, String url, String loginType,
            String activationCode, String unused, String fullUrl) {
        // Url and fullUrl fill IN (?, ?), so a user saved under either form of the address counts.
        // Passing the same string twice reduces this to one plain match.
        try (Cursor c = db.rawQuery("SELECT id FROM users WHERE " + MATCH + " AND server_url IN (?, ?)",
                new String[]{name, user, pass, loginType, activationCode, url, fullUrl})) {
            return c.moveToFirst();
        }
    }

    public void updatePlaylist(int id, String name, String user, String pass, String url, String sourceType) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("username", user);
        values.put("password", pass);
        values.put("server_url", url);
        values.put("source_type", sourceType);
        // Login_type and activation_code stay unchanged. An id with no row updates nothing and
        // raises no error.
        db.update("users", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void updateServerUrl(int id, String url) {
        ContentValues values = new ContentValues();
        values.put("server_url", url);
        db.update("users", values, "id = ?", new String[]{String.valueOf(id)});
    }

    // The cached server list: one entry with getServers() (comma separated) and getLastUpdated() (dd/MM/yyyy)
    public ArrayList<AccountEntry> getServerList() {
        // Each servers row becomes one entry holding only servers and lastUpdated. After two
        // saveServers calls with no clearServers in between, this returns two entries.
        ArrayList<AccountEntry> list = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT servers, last_updated FROM servers", null)) {
            while (c.moveToNext()) {
                AccountEntry entry = new AccountEntry();
                entry.setServers(c.getString(0));
                entry.setLastUpdated(c.getString(1));
                list.add(entry);
            }
        }
        return list;
    }

    public void clearServers() {
        // A null where clause deletes every row.
        db.delete("servers", null, null);
    }

    public void saveServers(String servers, String date) {
        ContentValues values = new ContentValues();
        values.put("servers", servers);
        values.put("last_updated", date);
        // Always adds a new row and never replaces an earlier one.
        db.insert("servers", null, values);
    }

    private static ArrayList<AccountEntry> users(Cursor c) {
        ArrayList<AccountEntry> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                // Columns are found by name, so the column order of SELECT * does not matter; a
                // missing column throws IllegalArgumentException.
                list.add(new AccountEntry(c.getString(c.getColumnIndexOrThrow("name")),
                        c.getString(c.getColumnIndexOrThrow("username")),
                        c.getString(c.getColumnIndexOrThrow("password")),
                        c.getString(c.getColumnIndexOrThrow("server_url")),
                        c.getString(c.getColumnIndexOrThrow("login_type")),
                        c.getString(c.getColumnIndexOrThrow("activation_code")),
                        c.getString(c.getColumnIndexOrThrow("source_type"))));
            }
        } finally {
            // The cursor passes to this method, and finally closes it even when reading a row
            // throws.
            c.close();
        }
        return list;
    }
}
