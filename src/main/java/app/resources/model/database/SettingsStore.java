package app.resources.model.database;

import android.content.Context;

import app.tv.core.model.database.ImportStatus;
import app.tv.core.model.database.LiveStreamDatabase;

// Each user's live categories, live and series streams, recently watched items and the import status
// (app.tv.core LiveStreamDatabase) under this family's names: the set* and clear* calls delete, as their call order
// in the edit flow shows
public class SettingsStore extends LiveStreamDatabase {

    public SettingsStore(Context context) {
        super(context);
    }

    public void setPlaylistType(int userId, String loginType) {
        deleteLiveCategories(userId, loginType);
    }

    public void setPlaylistName(int userId, String loginType) {
        deleteLiveStreams(userId, loginType);
    }

    public void setPlaylistUrl(int userId, String loginType) {
        deleteSeriesStreams(userId, loginType);
    }

    public void clearSettings(int userId) {
        deleteRecentWatched(userId);
    }

    public void setEpgFlag(String type, String status) {
        updateImportStatus(type, status);
    }

    @Override
    public LoginResult getImportStatus(String type) {
        ImportStatus status = super.getImportStatus(type);
        return status == null ? null : new LoginResult(status.getStatus(), status.getDate());
    }
}
