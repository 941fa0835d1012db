package app.ui.resources.util.common;

import app.tv.core.util.common.Constants;

// The app flags under this family's names, and this family's screen state. isApiMode (skip the licence check) and
// useLoadedCredentials (direct login) are the two licence-skipping flags: both false, nothing sets them.
public class AppConfig extends Constants {
    public static final boolean isApiMode = SKIP_LICENSE_CHECK;
    public static final boolean useLoadedCredentials = DIRECT_LOGIN;
    public static final boolean isOnestream = ONESTREAM_ENABLED;
    public static final boolean isXtream = XTREAM_ENABLED;
    public static final boolean isM3u = M3U_ENABLED;
    public static final boolean isM3uEnabled = M3U_SUPPORTED;
    public static final boolean isPlaylistLoginEnabled = PLAYLIST_LOGIN_ENABLED;
    public static final Boolean isMultiUser = MULTI_USER_ENABLED;

    public static final String SERVER_URL_KEY = PREF_SERVER_URL;
    public static final String TV_DEVICE_TYPE = TV_DEVICE;

    public static String currentUser = "";
    public static String serverUrlOverride = "";
    public static Boolean isPlaylistRefresh = Boolean.FALSE;
    public static Boolean isFirstRun = Boolean.FALSE;
}
