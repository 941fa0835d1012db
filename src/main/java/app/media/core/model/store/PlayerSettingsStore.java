/*
 * Keeps the external players in one SQLite table of id, name and package name, in
 * player_settings.db. getPlayerSettings reads all rows ordered by id and addPlayerSetting inserts
 * one. Both call close() in a finally block, so each call opens the database again and leaves it
 * closed afterwards.
 */
package app.media.core.model.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.media.core.model.entity.PlayerSetting;

import java.util.ArrayList;

/**
 * The external players the app keeps, one row each in the SQLite table {@link #TABLE_PLAYERS}.
 */
public class PlayerSettingsStore extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "player_settings.db";
    public static final String TABLE_PLAYERS = "external_players";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_PACKAGE_NAME = "package_name";

    public PlayerSettingsStore(Context context) {
        // Schema version 1; because onUpgrade is empty, raising this number would keep the old
        // table exactly as it is.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses an id, so sorting by id gives the order in which players were
        // saved.
        db.execSQL("CREATE TABLE " + TABLE_PLAYERS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_NAME + " TEXT, " + KEY_PACKAGE_NAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The saved players in the order they were saved; an empty list when there are none.
     */
    public ArrayList<PlayerSetting> getPlayerSettings() {
        ArrayList<PlayerSetting> players = new ArrayList<>();
        // The getInt(0), getString(1) and getString(2) calls below follow this column order, so
        // reordering the array would swap name and package.
        try (Cursor cursor = getReadableDatabase().query(TABLE_PLAYERS,
                new String[]{KEY_ID, KEY_NAME, KEY_PACKAGE_NAME}, null, null, null, null, KEY_ID)) {
            while (cursor.moveToNext()) {
                PlayerSetting player = new PlayerSetting();
                player.setId(cursor.getInt(0));
                player.setName(cursor.getString(1));
                player.setPackageName(cursor.getString(2));
                players.add(player);
            }
        } finally {
            // The cursor is closed first by try-with-resources, then close() releases the
            // database.
            close();
        }
        return players;
    }

    /**
     * Saves one more player after the saved ones.
     */
    public void addPlayerSetting(PlayerSetting player) {
        ContentValues values = new ContentValues();
        // No id is put, so SQLite assigns the next one and the player's own id field is ignored.
        values.put(KEY_NAME, player.getName());
        values.put(KEY_PACKAGE_NAME, player.getPackageName());
        try {
            getWritableDatabase().insert(TABLE_PLAYERS, null, values);
        } finally {
            close();
        }
    }
}
