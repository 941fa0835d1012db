package app.model.database;

import android.content.Context;

import java.util.ArrayList;

import app.model.CategoryItem;

/**
 * Live and series streams of every user, by type ("live", "series") and user id: file streams.db, tables
 * categories (category_id, category_name, type, user_id) and streams (name, category_id, type, user_id).
 */
public class StreamDatabase extends StreamStore {

    public StreamDatabase(Context context) {
        super(context, "streams.db", true);
    }

    public int getStreamCount(String type, int userId) {
        return countStreams("type = ? AND user_id = ?", type, String.valueOf(userId));
    }

    public ArrayList<CategoryItem> getCategories(String type, int userId) {
        return readCategories("c.type = ? AND c.user_id = ?", type, String.valueOf(userId));
    }

    /** Names of the user's streams of that type in that category; a null category means all of them. */
    public ArrayList<String> getStreamNames(String type, String categoryId, int userId) {
        return categoryId == null ? readNames("type = ? AND user_id = ?", type, String.valueOf(userId))
                : readNames("type = ? AND user_id = ? AND category_id = ?", type, String.valueOf(userId), categoryId);
    }
}
