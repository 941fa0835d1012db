package app.ui.resources.util;

import app.tv.core.util.DeviceUtils;

// Device facts sent with the licence request under this family's names: getDeviceId() is the "do" value (the OS
// version), getDeviceModel() the "d" value (the device name) and initDevice() the model read whose result is unused
public class DeviceIdUtils extends DeviceUtils {

    public static String getDeviceId() {
        return getOsVersion();
    }

    public static String initDevice() {
        return DeviceUtils.getDeviceModel();
    }

    public static String getDeviceModel() {
        return getDeviceName();
    }
}
