package app.ui.resources.model.database;

import app.tv.core.model.database.ImportStatus;

// One import-status row: the status ("0"-"3") and its date
public class UserStatus extends ImportStatus {

    public UserStatus(ImportStatus status) {
        super(status.getStatus(), status.getDate());
    }
}
