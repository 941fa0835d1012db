package app.ui.attrs2.model.database;

import android.content.Context;

import app.tv.core.model.database.ImportStatus;
import app.tv.core.model.database.LiveStreamDatabase;

// Each user's live categories, live and series streams and recently watched items, and the import status by
// login kind
public class PlaylistManager extends LiveStreamDatabase {

    public PlaylistManager(Context context) {
        super(context);
    }

    public void setSyncStatus(String type, String status) {
        updateImportStatus(type, status);
    }

    public AccountInfo getAccountInfo(String type) {
        ImportStatus status = getImportStatus(type);
        return status == null ? null : new AccountInfo(status.getStatus(), status.getDate());
    }
}
