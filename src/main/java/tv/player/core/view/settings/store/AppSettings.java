package tv.player.core.view.settings.store;

import android.content.Context;

import app.tv.core.view.settings.prefs.AppPreferences;

// Device type and auto-update days, as AppPreferences
public class AppSettings extends AppPreferences {

    public AppSettings(Context context) {
        super(context);
    }
}
