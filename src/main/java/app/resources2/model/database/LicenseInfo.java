package app.resources2.model.database;

import app.tv.core.model.database.ImportStatus;

// An import-status row (not a licence): getStartDate is the day of the import
public class LicenseInfo extends ImportStatus {

    public LicenseInfo(ImportStatus status) {
        super(status.getStatus(), status.getDate());
    }

    public String getStartDate() {
        return getDate();
    }
}
