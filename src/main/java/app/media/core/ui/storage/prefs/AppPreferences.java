package app.media.core.ui.storage.prefs;

import android.content.Context;

import app.media.core.model.store.PlayerPreferences;

public class AppPreferences {
    private final Context context;

    public AppPreferences(Context context) {
        this.context = context;
    }

    /**
     * The API mode is the current login type (see {@link PlayerPreferences#getPlayer}); never null.
     */
    public String getApiMode() {
        return PlayerPreferences.getPlayer(context);
    }
}
