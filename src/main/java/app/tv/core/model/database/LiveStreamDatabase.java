package app.tv.core.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.tv.core.util.common.Utils;

// Each user's live categories, live and series streams and recently watched items, and the import status by
// login kind ("all" for M3U, "api", "onestream_api")
public class LiveStreamDatabase {
    protected final SQLiteDatabase db;

    public LiveStreamDatabase(Context context) {
        db = AppDatabase.get(context);
    }

    public void deleteLiveCategories(int userId, String type) {
        db.delete("live_categories", "user_id = ? AND type = ?", new String[]{String.valueOf(userId), type});
    }

    public void deleteLiveStreams(int userId, String type) {
        db.delete("live_streams", "user_id = ? AND type = ?", new String[]{String.valueOf(userId), type});
    }

    public void deleteSeriesStreams(int userId, String type) {
        db.delete("series_streams", "user_id = ? AND type = ?", new String[]{String.valueOf(userId), type});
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
