package app.ui.resources.model.database;

import android.content.Context;

import app.tv.core.model.database.ImportStatus;
import app.tv.core.model.database.LiveStreamDatabase;

// Each user's streams and the import status, with this family's import-status rows (UserStatus)
public class SettingsStore extends LiveStreamDatabase {

    public SettingsStore(Context context) {
        super(context);
    }

    @Override
    public UserStatus getImportStatus(String type) {
        ImportStatus status = super.getImportStatus(type);
        return status == null ? null : new UserStatus(status);
    }
}
