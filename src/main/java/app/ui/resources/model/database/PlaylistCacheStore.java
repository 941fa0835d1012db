/*
 * Wraps WatchHistoryDatabase so that callers delete one user's watch history through clear, keyed
 * by that user's id.
 */
package app.ui.resources.model.database;

import android.content.Context;

import app.tv.core.model.database.WatchHistoryDatabase;

// Each user's watch history; clear deletes it
public class PlaylistCacheStore extends WatchHistoryDatabase {

    public PlaylistCacheStore(Context context) {
        super(context);
    }

    public void clear(int userId) {
        deleteForUser(userId);
    }
}
