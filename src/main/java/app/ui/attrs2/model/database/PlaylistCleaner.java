/*
 * Adds nothing to EpgDatabase except this name and a Context constructor.
 */
package app.ui.attrs2.model.database;

import android.content.Context;

import app.tv.core.model.database.EpgDatabase;

// Each user's programme guide
public class PlaylistCleaner extends EpgDatabase {

    public PlaylistCleaner(Context context) {
        super(context);
    }
}
