package app.ui.attrs2.core.prefs.plan;

import android.content.Context;

// The device type ("tv" / "mobile") and the days after which a saved import is refreshed
public class AppPreferences extends app.tv.core.view.settings.prefs.AppPreferences {

    public AppPreferences(Context context) {
        super(context);
    }
}
