package app.ui.resources.view.utility.device;

import android.content.Context;

import app.tv.core.view.settings.prefs.AppPreferences;

// The device type and the days after which a saved import is refreshed
public class DeviceInfo extends AppPreferences {

    public DeviceInfo(Context context) {
        super(context);
    }
}
