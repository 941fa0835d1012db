package app.tv.core.view.settings.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.series.settings.helper.DeviceSettings;

// App settings: the device type (as DeviceSettings reads it) and the days after which a saved import is refreshed
public class AppPreferences extends DeviceSettings {
    private final SharedPreferences autoUpdatePrefs;

    public AppPreferences(Context context) {
        super(context);
        autoUpdatePrefs = context.getSharedPreferences("auto_update_days", Context.MODE_PRIVATE);
    }

    public int getAutoUpdateDays() {
        return autoUpdatePrefs.getInt("auto_update_days", 1);
    }
}
