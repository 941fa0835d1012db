package app.resources.model.database;

import android.content.Context;

import app.tv.core.model.database.WatchHistoryDatabase;

// Each user's watch history (app.tv.core WatchHistoryDatabase) under this family's name
public class WatchHistoryStore extends WatchHistoryDatabase {

    public WatchHistoryStore(Context context) {
        super(context);
    }
}
