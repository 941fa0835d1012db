package app.ui.resources.util.common;

import app.tv.core.util.common.Utils;

// Toast and dates under this family's names
public class AppUtils extends Utils {

    public static String getToday() {
        return getCurrentDate();
    }
}
