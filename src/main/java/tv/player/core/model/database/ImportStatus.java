package tv.player.core.model.database;

// An import-status row, as app.tv.core's ImportStatus
public class ImportStatus extends app.tv.core.model.database.ImportStatus {

    public ImportStatus(String status, String date) {
        super(status, date);
    }
}
