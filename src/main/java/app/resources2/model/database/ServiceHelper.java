package app.resources2.model.database;

import android.content.Context;

import app.tv.core.model.database.ImportStatus;
import app.tv.core.model.database.LiveStreamDatabase;

// Each user's live and series data and the import status, under this family's names (the set... calls of an M3U
// edit delete that user's data of the login type)
public class ServiceHelper extends LiveStreamDatabase {

    public ServiceHelper(Context context) {
        super(context);
    }

    public LicenseInfo getLicense(String type) {
        ImportStatus status = getImportStatus(type);
        return status == null ? null : new LicenseInfo(status);
    }

    public void setSource(int userId, String loginType) {
        deleteLiveCategories(userId, loginType);
    }

    public void setDeviceType(int userId, String loginType) {
        deleteLiveStreams(userId, loginType);
    }

    public void setPlaylistUrl(int userId, String loginType) {
        deleteSeriesStreams(userId, loginType);
    }

    public void clearSource(int userId) {
        deleteRecentWatched(userId);
    }

    public void updateStatus(String type, String status) {
        updateImportStatus(type, status);
    }
}
