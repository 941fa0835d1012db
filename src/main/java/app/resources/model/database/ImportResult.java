package app.resources.model.database;

import app.tv.core.model.database.ImportStatus;

// One import-status row (app.tv.core ImportStatus) under this family's name
public class ImportResult extends ImportStatus {

    public ImportResult(String status, String date) {
        super(status, date);
    }
}
