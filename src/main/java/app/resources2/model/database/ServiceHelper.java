package app.resources2.model.database;

import android.content.Context;

import app.tv.core.model.database.LiveStreamDatabase;

// Each user's live and series data and the import status, under this family's names
public class ServiceHelper extends LiveStreamDatabase {

    public ServiceHelper(Context context) {
        super(context);
    }

    public void updateStatus(String type, String status) {
        updateImportStatus(type, status);
    }
}
