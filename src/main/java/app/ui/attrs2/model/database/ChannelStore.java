/*
 * Adds nothing to WatchHistoryDatabase except this name and a Context constructor.
 */
package app.ui.attrs2.model.database;

import android.content.Context;

import app.tv.core.model.database.WatchHistoryDatabase;

// Each user's watch history
public class ChannelStore extends WatchHistoryDatabase {

    public ChannelStore(Context context) {
        super(context);
    }
}
