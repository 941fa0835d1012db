package tv.player.core.model.database;

import android.content.Context;

import app.tv.core.model.database.EpgDatabase;

// The first per-user store an M3U source change clears (the role of app.tv.core's EpgDatabase)
public class CacheDatabase extends EpgDatabase {

    public CacheDatabase(Context context) {
        super(context);
    }

    public void deleteUserCache(int userId) {
        deleteEpg(userId);
    }
}
