package app.resources.util;

import android.app.Activity;

import app.tv.core.util.DeviceUtils;

// The device facts and the hash of app.tv.core DeviceUtils under this family's names (getDeviceId is the app
// version sent as "av", getDeviceModel the OS version sent as "do")
public class DeviceInfo extends DeviceUtils {

    public static String getDeviceId(Activity activity) {
        return getAppVersion(activity);
    }

    public static String getDeviceModel() {
        return getOsVersion();
    }

    // Nothing to prepare: the facts are read when asked for
    public static void initDevice() {
    }

    public static String getHash(String text) {
        return hash(text);
    }
}
