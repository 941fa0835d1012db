package app.tv.core.view.settings.prefs;

import android.content.Context;
import android.content.SharedPreferences;

// App settings: the device type ("tv" / "mobile") and the days after which a saved import is refreshed
public class AppPreferences {
    private final SharedPreferences deviceTypePrefs;
    private final SharedPreferences autoUpdatePrefs;

    public AppPreferences(Context context) {
        deviceTypePrefs = context.getSharedPreferences("deviceTypePrefs", Context.MODE_PRIVATE);
        autoUpdatePrefs = context.getSharedPreferences("auto_update_days", Context.MODE_PRIVATE);
    }

    public String getDeviceType() {
        return deviceTypePrefs.getString("deviceType", "mobile");
    }

    public int getAutoUpdateDays() {
        return autoUpdatePrefs.getInt("auto_update_days", 1);
    }
}
