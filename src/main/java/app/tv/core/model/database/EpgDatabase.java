/*
 * Deletes one user's rows from table epg through the connection shared by AppDatabase.get; an id
 * with no rows changes nothing.
 */
package app.tv.core.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

// Each user's programme guide
public class EpgDatabase {
    protected final SQLiteDatabase db;

    public EpgDatabase(Context context) {
        db = AppDatabase.get(context);
    }

    public void deleteEpg(int userId) {
        db.delete("epg", "user_id = ?", new String[]{String.valueOf(userId)});
    }
}
