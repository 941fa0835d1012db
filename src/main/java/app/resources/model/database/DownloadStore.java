package app.resources.model.database;

import android.content.Context;

import app.tv.core.model.database.EpgDatabase;

// Each user's programme guide (app.tv.core EpgDatabase) under this family's names
public class DownloadStore extends EpgDatabase {

    public DownloadStore(Context context) {
        super(context);
    }

    public void clearPlaylist(int userId) {
        deleteEpg(userId);
    }
}
