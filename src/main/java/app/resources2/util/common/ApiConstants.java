package app.resources2.util.common;

import app.tv.core.util.common.Constants;

// The app flags of Constants under this family's names, and the state that this family's screens write
public class ApiConstants extends Constants {
    // skips the licence check: false, and nothing sets it
    public static final boolean isServerMode = SKIP_LICENSE_CHECK;
    public static final boolean isServerListEnabled = DIRECT_LOGIN;
    public static final Boolean multiUserEnabled = MULTI_USER_ENABLED;
    public static final String SERVER_URL_KEY = PREF_SERVER_URL;
    public static final String DEVICE_TYPE_TV = TV_DEVICE;

    public static String SELECTED_PROFILE = "";
    public static String BASE_URL = "";
    public static boolean NEEDS_REFRESH = false;
    public static boolean FIRST_RUN = true;
}
