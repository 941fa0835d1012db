package app.resources2.util;

// Device facts of the licence request under this family's names: getDeviceKey is sent as "do", getDeviceModel as "d"
public class DeviceUtils extends app.tv.core.util.DeviceUtils {

    public static String getDeviceKey() {
        return getOsVersion();
    }

    public static void initDevice() {
        app.tv.core.util.DeviceUtils.getDeviceModel();
    }

    public static String getDeviceModel() {
        return getDeviceName();
    }
}
