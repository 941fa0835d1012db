package tv.player.core.util.common;

import app.tv.core.util.common.Constants;

// The app's flags (Constants) under this family's names; the licence check stays in force: both skip flags are
// Constants' false ones
public class AppConst extends Constants {
    public static final boolean BYPASS_LICENSE = SKIP_LICENSE_CHECK;
    public static final boolean IS_DIRECT_LOGIN = DIRECT_LOGIN;
    public static final boolean ONESTREAM_LOGIN_ENABLED = ONESTREAM_ENABLED;
    public static final boolean PLAYLIST_AUTO_LOGIN = PLAYLIST_LOGIN_ENABLED;
    public static final boolean M3U_LOGIN_ENABLED = M3U_ENABLED;
    public static final boolean API_LOGIN_ENABLED = XTREAM_ENABLED;
    public static final boolean M3U_PLAYLIST_ENABLED = M3U_SUPPORTED;
    public static final String DEVICE_TYPE_TV = TV_DEVICE;

    public static String SERVER_URL = "";
    public static String CURRENT_USER_NAME = "";
    public static boolean SERVER_URLS_UPDATED = false;
    public static Boolean LOGIN_RESET = Boolean.FALSE;
}
