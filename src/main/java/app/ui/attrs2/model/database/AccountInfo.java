package app.ui.attrs2.model.database;

import app.tv.core.model.database.ImportStatus;

// An import-status row; getDate() is the date of the last import
public class AccountInfo extends ImportStatus {

    public AccountInfo(String status, String date) {
        super(status, date);
    }
}
