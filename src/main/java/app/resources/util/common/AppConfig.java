package app.resources.util.common;

import app.tv.core.util.common.Constants;

// The app flags and shared state of app.tv.core Constants under this family's names. The licence check stays in
// force: isWebMode and useDirectLogin are the two flags that would skip it, both false.
public class AppConfig extends Constants {
    public static final boolean isWebMode = SKIP_LICENSE_CHECK;
    public static final boolean useDirectLogin = DIRECT_LOGIN;
    public static final boolean useM3uFlow = M3U_SUPPORTED;
    public static final boolean hasOneStream = ONESTREAM_ENABLED;
    public static final boolean playlistLoginEnabled = PLAYLIST_LOGIN_ENABLED;
    public static final boolean hasM3u = M3U_ENABLED;
    public static final boolean hasApi = XTREAM_ENABLED;
    public static final Boolean multiUserEnabled = MULTI_USER_ENABLED;
    public static final String serverUrlKey = PREF_SERVER_URL;
    public static final String defaultTimeFormat = DEFAULT_TIME_FORMAT;
    public static final String tvDevice = TV_DEVICE;

    public static String currentUserName = "";
    public static String currentServerUrl = "";
    public static Boolean needsRefresh = Boolean.FALSE;
    public static Boolean isFirstLogin = Boolean.FALSE;
}
