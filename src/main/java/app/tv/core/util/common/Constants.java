package app.tv.core.util.common;

// App flags and the state shared between screens
public class Constants {
    // The licence check stays in force: both flags that would skip it are false and nothing sets them
    public static final boolean SKIP_LICENSE_CHECK = false;
    public static final boolean DIRECT_LOGIN = false;

    public static final boolean ONESTREAM_ENABLED = true;
    public static final boolean PLAYLIST_LOGIN_ENABLED = true;
    public static final boolean M3U_ENABLED = true;
    public static final boolean XTREAM_ENABLED = true;
    public static final boolean M3U_SUPPORTED = true;
    public static final Boolean MULTI_USER_ENABLED = Boolean.TRUE;

    public static final String PREF_SERVER_URL = "server_url";
    public static final String DEFAULT_TIME_FORMAT = "HH:mm";
    public static final String TV_DEVICE = "tv";

    public static String CURRENT_PLAYLIST_NAME = "";
    public static String CURRENT_SERVER_URL = "";
    public static Boolean SERVERS_REFRESHED = Boolean.FALSE;
    public static Boolean isEdit = Boolean.FALSE;
}
