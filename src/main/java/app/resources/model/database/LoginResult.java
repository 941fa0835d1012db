package app.resources.model.database;

import app.tv.core.model.database.ImportStatus;

// One import-status row (app.tv.core ImportStatus) under this family's name
public class LoginResult extends ImportStatus {

    public LoginResult(String status, String date) {
        super(status, date);
    }
}
