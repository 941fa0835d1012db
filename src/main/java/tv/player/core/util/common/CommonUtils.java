package tv.player.core.util.common;

import android.content.Context;

import app.tv.core.util.common.Utils;

// Dates as Utils; a message as its toast
public class CommonUtils extends Utils {

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }
}
