package app.media.core.util.common;

public class ApiConstants {
    /** The login type / API mode of a OneStream login. */
    public static final String ONESTREAM_API = "onestream_api";
}
