package app.model.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.CategoryItem;

/**
 * The SQLite schema that StreamDatabase and M3uDatabase share: tables categories (category_id, category_name,
 * type) and streams (name, category_id, type). A store of several users adds a user_id column to both.
 */
public abstract class StreamStore extends SQLiteOpenHelper {
    private final boolean perUser;

    StreamStore(Context context, String file, boolean perUser) {
        super(context, file, null, 1);
        this.perUser = perUser;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String user = perUser ? ", user_id INTEGER" : "";
        db.execSQL("CREATE TABLE categories (category_id TEXT, category_name TEXT, type TEXT" + user + ")");
        db.execSQL("CREATE TABLE streams (name TEXT, category_id TEXT, type TEXT" + user + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Number of streams that match where (a condition on the streams' columns, values as ?). */
    int countStreams(String where, String... args) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM streams WHERE " + where, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Categories that match where, in the order they were stored, each with the number of its streams. */
    ArrayList<CategoryItem> readCategories(String where, String... args) {
        String sameUser = perUser ? " AND s.user_id = c.user_id" : "";
        ArrayList<CategoryItem> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT c.category_id, c.category_name, (SELECT COUNT(*)"
                + " FROM streams s WHERE s.category_id = c.category_id AND s.type = c.type" + sameUser + ")"
                + " FROM categories c WHERE " + where + " ORDER BY c.rowid", args)) {
            while (c.moveToNext()) {
                list.add(new CategoryItem(c.getString(0), c.getString(1), c.getInt(2)));
            }
        }
        return list;
    }

    /** Names of the streams that match where, in the order they were stored. */
    ArrayList<String> readNames(String where, String... args) {
        ArrayList<String> names = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT name FROM streams WHERE " + where
                + " ORDER BY rowid", args)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }
}
