package app.resources2.model.database;

import android.content.Context;

import app.tv.core.model.database.WatchHistoryDatabase;

// Each user's watch history (the second store that an M3U edit clears), whatever its name says
public class EpgDataStore extends WatchHistoryDatabase {

    public EpgDataStore(Context context) {
        super(context);
    }

    public void deleteEpg(int userId) {
        deleteForUser(userId);
    }
}
