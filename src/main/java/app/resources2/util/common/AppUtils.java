/*
 * Static renames of Utils for toasts, date formatting and today's date, each passing its arguments
 * straight to one Utils method.
 */
package app.resources2.util.common;

import android.content.Context;

import app.tv.core.util.common.Utils;

public class AppUtils extends Utils {

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static String toShortDate(String date) {
        return formatDate(date);
    }

    public static String getTodayString() {
        return getCurrentDate();
    }
}
