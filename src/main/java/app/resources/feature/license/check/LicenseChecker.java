package app.resources.feature.license.check;

import android.content.Context;

import app.tv.core.view.settings.prefs.AppPreferences;

// Not a licence check: the device type and the re-import interval of app.tv.core AppPreferences under this family's names
public class LicenseChecker extends AppPreferences {

    public LicenseChecker(Context context) {
        super(context);
    }

    public String getLicenseType() {
        return getDeviceType();
    }

    public int getDaysRemaining() {
        return getAutoUpdateDays();
    }
}
