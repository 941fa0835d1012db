package app.tv.core.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The app's SQLite file: the saved users, the cached server list, each user's recently watched items, EPG and
// watch history, and the import status. The stores in this package are views on it (the streams themselves are in
// the stream stores of app.model.database).
public class AppDatabase extends SQLiteOpenHelper {
    private static AppDatabase instance;
    private final Context app;

    private AppDatabase(Context app) {
        super(app, "multi_user.db", null, 1);
        this.app = app;
    }

    // The open database of this app (one helper for each application object)
    public static synchronized SQLiteDatabase get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new AppDatabase(app);
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, username TEXT, password TEXT,"
                + " server_url TEXT, login_type TEXT, activation_code TEXT, source_type TEXT)");
        db.execSQL("CREATE TABLE servers (servers TEXT, last_updated TEXT)");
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
