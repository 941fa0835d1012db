package app.resources2.view.storage.prefs;

import android.content.Context;

// The device type and the re-import interval under this family's names
public class AppPreferences extends app.tv.core.view.settings.prefs.AppPreferences {

    public AppPreferences(Context context) {
        super(context);
    }

    public String getLayoutType() {
        return getDeviceType();
    }

    public int getMinDays() {
        return getAutoUpdateDays();
    }
}
