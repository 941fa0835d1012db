package app.resources.model.database;

import android.content.Context;

import app.tv.core.model.database.WatchHistoryDatabase;

// Each user's watch history (app.tv.core WatchHistoryDatabase) under this family's names
public class ChannelStore extends WatchHistoryDatabase {

    public ChannelStore(Context context) {
        super(context);
    }

    public void clearChannels(int userId) {
        deleteForUser(userId);
    }
}
