package app.ui.attrs2.core.prefs.plan;

import android.content.Context;

import app.tv.core.view.settings.prefs.AppPreferences;

// Not a plan: getPlanType() is the device type ("tv" / "mobile"), getServerTime() the days after which a saved
// import is refreshed
public class PlanManager extends AppPreferences {

    public PlanManager(Context context) {
        super(context);
    }

    public String getPlanType() {
        return getDeviceType();
    }

    public int getServerTime() {
        return getAutoUpdateDays();
    }
}
