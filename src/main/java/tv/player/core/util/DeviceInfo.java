package tv.player.core.util;

import app.tv.core.util.DeviceUtils;

// Device facts and the request hash (DeviceUtils)
public class DeviceInfo extends DeviceUtils {

    public static String getDeviceOs() {
        return getOsVersion();
    }
}
