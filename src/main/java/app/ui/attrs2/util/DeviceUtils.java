package app.ui.attrs2.util;

// Device facts for the licence request under this family's names: getDeviceModel() is the OS version (sent as
// "do"), init() the model (unused), getDeviceId() the device name (sent as "d")
public class DeviceUtils extends app.tv.core.util.DeviceUtils {

    public static String getDeviceModel() {
        return getOsVersion();
    }

    public static String init() {
        return app.tv.core.util.DeviceUtils.getDeviceModel();
    }

    public static String getDeviceId() {
        return getDeviceName();
    }

    public static String hashString(String text) {
        return hash(text);
    }
}
