package app.resources2.model.database;

import android.content.Context;

import app.tv.core.model.database.WatchHistoryDatabase;

// Each user's watch history (the second store that an M3U edit clears)
public class WatchHistoryStore extends WatchHistoryDatabase {

    public WatchHistoryStore(Context context) {
        super(context);
    }
}
