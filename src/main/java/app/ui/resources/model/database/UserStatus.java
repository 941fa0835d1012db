package app.ui.resources.model.database;

import app.tv.core.model.database.ImportStatus;

// One import-status row: getPlanType() is the status ("0"-"3"), getExpireDate() its date
public class UserStatus extends ImportStatus {

    public UserStatus(ImportStatus status) {
        super(status.getStatus(), status.getDate());
    }

    public String getPlanType() {
        return getStatus();
    }

    public String getExpireDate() {
        return getDate();
    }
}
