package app.model.database;

import android.content.Context;

import java.util.ArrayList;

import app.model.CategoryItem;

/**
 * Streams of the m3u login, by type ("live", "series"): file m3u.db, tables categories (category_id,
 * category_name, type) and streams (name, category_id, type).
 */
public class M3uDatabase extends StreamStore {

    public M3uDatabase(Context context) {
        super(context, "m3u.db", false);
    }

    public int getStreamCount(String type) {
        return countStreams("type = ?", type);
    }

    public ArrayList<CategoryItem> getCategories(String type) {
        return readCategories("c.type = ?", type);
    }

    /** Names of the streams of that type in that category; a null category means all of them. */
    public ArrayList<String> getStreamNames(String type, String categoryId) {
        return categoryId == null ? readNames("type = ?", type)
                : readNames("type = ? AND category_id = ?", type, categoryId);
    }
}
