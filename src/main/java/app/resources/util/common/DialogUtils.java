package app.resources.util.common;

import android.content.Context;

import app.tv.core.util.common.Utils;

// The message and date helpers of app.tv.core Utils under this family's names
public class DialogUtils extends Utils {

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }
}
