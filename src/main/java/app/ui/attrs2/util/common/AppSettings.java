package app.ui.attrs2.util.common;

import app.tv.core.util.common.Constants;

// The app flags under this family's names: useTokenAuth skips the licence check and isOfflineMode logs in
// directly, so both stay false
public class AppSettings extends Constants {
    public static final boolean useTokenAuth = SKIP_LICENSE_CHECK;
    public static final boolean isOfflineMode = DIRECT_LOGIN;
    public static final boolean hasOneStream = ONESTREAM_ENABLED;
    public static final boolean isMultiSource = PLAYLIST_LOGIN_ENABLED;
    public static final boolean hasM3u = M3U_ENABLED;
    public static final boolean hasXtream = XTREAM_ENABLED;
    public static final boolean isM3uMode = M3U_SUPPORTED;
    public static final Boolean multiUserEnabled = MULTI_USER_ENABLED;
    public static final String serverUrlKey = PREF_SERVER_URL;

    public static String activeUsername = "";
    public static String currentServerUrl = "";
    public static Boolean needsReload = Boolean.FALSE;
    public static Boolean expiryChecked = Boolean.FALSE;
}
