/*
 * Counts and lists saved series, kept as a single name column in series_count.db. Each read closes
 * only its own cursor and leaves the helper's database open for the next call.
 */
package app.model.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The saved series (category "-4" of the series screens): file series_count.db, table saved_series (name).
 */
public class SeriesCountDatabase extends SQLiteOpenHelper {

    public SeriesCountDatabase(Context context) {
        super(context, "series_count.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique constraint, so a name saved twice is counted twice and listed
        // twice.
        db.execSQL("CREATE TABLE saved_series (name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getSavedCount() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM saved_series", null)) {
            // COUNT(*) always returns one row; the moveToFirst check only guards the case of no
            // row, giving 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public ArrayList<String> getSavedNames() {
        ArrayList<String> names = new ArrayList<>();
        // Ordering by rowid returns names in the order they were inserted.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT name FROM saved_series ORDER BY rowid", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }
}
