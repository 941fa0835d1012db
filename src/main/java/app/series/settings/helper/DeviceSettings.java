/*
 * Opens the "deviceTypePrefs" file once in the constructor and keeps it for every later read.
 */
package app.series.settings.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the device-type preference ("tv" or "mobile").
 */
public class DeviceSettings {
    private final SharedPreferences prefs;

    public DeviceSettings(Context context) {
        prefs = context.getSharedPreferences("deviceTypePrefs", Context.MODE_PRIVATE);
    }

    public String getDeviceType() {
        // Returns "mobile" when the key was never written; this class only reads it.
        return prefs.getString("deviceType", "mobile");
    }
}
