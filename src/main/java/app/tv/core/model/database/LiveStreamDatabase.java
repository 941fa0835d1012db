package app.tv.core.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.database.M3uDatabase;
import app.model.database.StreamDatabase;
import app.tv.core.util.common.Utils;

// Each user's live categories, live and series streams (in the stream stores app.model.database: M3uDatabase for
// the m3u login, StreamDatabase by user id for the others) and recently watched items, and the import status by
// login kind ("all" for M3U, "api", "onestream_api")
public class LiveStreamDatabase {
    protected final SQLiteDatabase db;
    private final Context context;

    public LiveStreamDatabase(Context context) {
        db = AppDatabase.get(context);
        this.context = context;
    }

    public void deleteLiveCategories(int userId, String loginType) {
        deleteFromStreamStore("categories", "live", userId, loginType);
    }

    public void deleteLiveStreams(int userId, String loginType) {
        deleteFromStreamStore("streams", "live", userId, loginType);
    }

    public void deleteSeriesStreams(int userId, String loginType) {
        deleteFromStreamStore("streams", "series", userId, loginType);
    }

    private void deleteFromStreamStore(String table, String type, int userId, String loginType) {
        if ("m3u".equals(loginType)) {
            new M3uDatabase(context).getWritableDatabase().delete(table, "type = ?", new String[]{type});
        } else {
            new StreamDatabase(context).getWritableDatabase().delete(table, "type = ? AND user_id = ?",
                    new String[]{type, String.valueOf(userId)});
        }
    }

    public void deleteRecentWatched(int userId) {
        db.delete("recent_watched", "user_id = ?", new String[]{String.valueOf(userId)});
    }

    // Sets the status of that login kind, dated today
    public void updateImportStatus(String type, String status) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("status", status);
        values.put("date", Utils.getCurrentDate());
        db.insertWithOnConflict("import_status", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ImportStatus getImportStatus(String type) {
        try (Cursor c = db.rawQuery("SELECT status, date FROM import_status WHERE type = ?", new String[]{type})) {
            return c.moveToFirst() ? new ImportStatus(c.getString(0), c.getString(1)) : null;
        }
    }
}
