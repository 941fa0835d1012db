/*
 * Deletes one user's watch_history rows through the connection shared by AppDatabase.get; an id
 * with no rows leaves the table unchanged.
 */
package app.tv.core.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

// Each user's watch history
public class WatchHistoryDatabase {
    protected final SQLiteDatabase db;

    public WatchHistoryDatabase(Context context) {
        db = AppDatabase.get(context);
    }

    public void deleteForUser(int userId) {
        db.delete("watch_history", "user_id = ?", new String[]{String.valueOf(userId)});
    }
}
