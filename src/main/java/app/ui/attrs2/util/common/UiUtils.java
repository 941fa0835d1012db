package app.ui.attrs2.util.common;

import app.tv.core.util.common.Utils;

// Toasts and dates; today() is dd/MM/yyyy
public class UiUtils extends Utils {

    public static String today() {
        return getCurrentDate();
    }
}
