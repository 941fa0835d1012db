/*
 * Static helpers for device facts and an MD5 digest. Each wraps a single platform call, and the
 * two that can throw return "" instead.
 */
package app.tv.core.util;

import android.app.Activity;
import android.os.Build;

import java.security.MessageDigest;

// Device facts sent with the licence request, and the hash that signs it
public class DeviceUtils {

    public static String getAppVersion(Activity activity) {
        try {
            // A missing package, or any other exception, yields "".
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    // MD5 of the text, as lower-case hex
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // A null text throws here and is caught, giving "".
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // %02x prints each byte as two lowercase hex digits, negative bytes included, so
                // the 16-byte digest always gives 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
