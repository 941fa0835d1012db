package app.ui.resources.model.database;

import android.content.Context;

import app.tv.core.model.database.ImportStatus;
import app.tv.core.model.database.LiveStreamDatabase;

// Each user's streams and the import status under this family's names: setLoginType, setSourceType and
// setServerUrl delete the user's live categories, live streams and series streams of a login type, resetAutomation
// the recently watched items; updateEpgStatus / getUserStatus are the import status
public class SettingsStore extends LiveStreamDatabase {

    public SettingsStore(Context context) {
        super(context);
    }

    public void setLoginType(int userId, String loginType) {
        deleteLiveCategories(userId, loginType);
    }

    public void setSourceType(int userId, String loginType) {
        deleteLiveStreams(userId, loginType);
    }

    public void setServerUrl(int userId, String loginType) {
        deleteSeriesStreams(userId, loginType);
    }

    public void resetAutomation(int userId) {
        deleteRecentWatched(userId);
    }

    public void updateEpgStatus(String type, String status) {
        updateImportStatus(type, status);
    }

    public UserStatus getUserStatus(String type) {
        ImportStatus status = getImportStatus(type);
        return status == null ? null : new UserStatus(status);
    }
}
