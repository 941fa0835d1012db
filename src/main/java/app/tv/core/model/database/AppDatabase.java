package app.tv.core.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The app's SQLite file: the saved users, the cached server list, each user's live and series data, EPG,
// watch history and the import status. The stores below are views on it.
public class AppDatabase extends SQLiteOpenHelper {
    private AppDatabase(Context context) {
        super(context.getApplicationContext(), "multi_user.db", null, 1);
    }

    public static SQLiteDatabase get(Context context) {
        return new AppDatabase(context).getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, username TEXT, password TEXT,"
                + " server_url TEXT, login_type TEXT, activation_code TEXT, source_type TEXT)");
        db.execSQL("CREATE TABLE servers (servers TEXT, last_updated TEXT)");
        db.execSQL("CREATE TABLE live_categories (user_id INTEGER, type TEXT, category_id TEXT, category_name TEXT)");
        db.execSQL("CREATE TABLE live_streams (user_id INTEGER, type TEXT, name TEXT, url TEXT)");
        db.execSQL("CREATE TABLE series_streams (user_id INTEGER, type TEXT, name TEXT, url TEXT)");
        db.execSQL("CREATE TABLE recent_watched (user_id INTEGER, name TEXT, url TEXT)");
        db.execSQL("CREATE TABLE epg (user_id INTEGER, channel_id TEXT, title TEXT, start TEXT, stop TEXT)");
        db.execSQL("CREATE TABLE watch_history (user_id INTEGER, name TEXT, url TEXT, watched_at TEXT)");
        db.execSQL("CREATE TABLE import_status (type TEXT PRIMARY KEY, status TEXT, date TEXT)");
        // nothing imported yet, for the M3U logins ("all"), the API logins and the OneStream logins
        db.execSQL("INSERT INTO import_status VALUES ('all', '0', ''), ('api', '0', ''), ('onestream_api', '0', '')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
