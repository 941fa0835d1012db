package app.resources.model.database;

import android.content.Context;

import app.tv.core.model.database.EpgDatabase;

// Each user's programme guide (app.tv.core EpgDatabase) under this family's name
public class EpgStore extends EpgDatabase {

    public EpgStore(Context context) {
        super(context);
    }
}
