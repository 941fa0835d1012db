package app.tv.core.model.database;

// One import-status row: "0" not imported, "1" imported (on date dd/MM/yyyy), "2" failed, "3" to import again
public class ImportStatus {
    private final String status;
    private final String date;

    public ImportStatus(String status, String date) {
        this.status = status;
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
