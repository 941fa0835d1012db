package app.ui.resources.model.database;

import android.content.Context;

import app.tv.core.model.database.EpgDatabase;

// Each user's programme guide; clearForPlaylist deletes it
public class ChannelCache extends EpgDatabase {

    public ChannelCache(Context context) {
        super(context);
    }

    public void clearForPlaylist(int userId) {
        deleteEpg(userId);
    }
}
