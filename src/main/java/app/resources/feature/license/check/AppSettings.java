package app.resources.feature.license.check;

import android.content.Context;

import app.tv.core.view.settings.prefs.AppPreferences;

// Not a licence check: the device type and the re-import interval (app.tv.core AppPreferences) under this family's name
public class AppSettings extends AppPreferences {

    public AppSettings(Context context) {
        super(context);
    }
}
