package tv.player.core.model.database;

import android.content.Context;

import app.tv.core.model.database.WatchHistoryDatabase;

// The second per-user store an M3U source change clears (the role of app.tv.core's WatchHistoryDatabase)
public class EpgDatabase extends WatchHistoryDatabase {

    public EpgDatabase(Context context) {
        super(context);
    }

    public void deleteUserEpg(int userId) {
        deleteForUser(userId);
    }
}
