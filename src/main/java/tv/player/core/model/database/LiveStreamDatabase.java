package tv.player.core.model.database;

import android.content.Context;

// Each user's streams and the import status (app.tv.core's LiveStreamDatabase); the four deletes are matched by
// their place in the M3U edit, not by their names
public class LiveStreamDatabase {
    private final app.tv.core.model.database.LiveStreamDatabase store;

    public LiveStreamDatabase(Context context) {
        store = new app.tv.core.model.database.LiveStreamDatabase(context);
    }

    public ImportStatus getImportStatus(String type) {
        app.tv.core.model.database.ImportStatus status = store.getImportStatus(type);
        return status == null ? null : new ImportStatus(status.getStatus(), status.getDate());
    }

    public void updateImportStatus(String type, String status) {
        store.updateImportStatus(type, status);
    }

    public void deleteLiveStreams(int userId, String type) {
        store.deleteLiveCategories(userId, type);
    }

    public void deleteMovies(int userId, String type) {
        store.deleteLiveStreams(userId, type);
    }

    public void deleteSeries(int userId, String type) {
        store.deleteSeriesStreams(userId, type);
    }

    public void deleteUserData(int userId) {
        store.deleteRecentWatched(userId);
    }
}
