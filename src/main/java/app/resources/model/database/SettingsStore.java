package app.resources.model.database;

import android.content.Context;

import app.tv.core.model.database.ImportStatus;
import app.tv.core.model.database.LiveStreamDatabase;

// Each user's live categories, live and series streams, recently watched items and the import status
// (app.tv.core LiveStreamDatabase), the import status as this family's ImportResult
public class SettingsStore extends LiveStreamDatabase {

    public SettingsStore(Context context) {
        super(context);
    }

    @Override
    public ImportResult getImportStatus(String type) {
        ImportStatus status = super.getImportStatus(type);
        return status == null ? null : new ImportResult(status.getStatus(), status.getDate());
    }
}
