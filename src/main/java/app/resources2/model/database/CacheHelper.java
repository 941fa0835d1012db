package app.resources2.model.database;

import android.content.Context;

import app.tv.core.model.database.EpgDatabase;

// Each user's programme guide (the first store that an M3U edit clears)
public class CacheHelper extends EpgDatabase {

    public CacheHelper(Context context) {
        super(context);
    }

    public void clearCache(int userId) {
        deleteEpg(userId);
    }
}
