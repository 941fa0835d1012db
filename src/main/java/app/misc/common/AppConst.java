package app.misc.common;

/**
 * Constants and small shared state of the series screens.
 */
public class AppConst {
    /** Value of the device-type preference on a TV. */
    public static final String DEVICE_TYPE_TV = "tv";
    /**
     * Count shown on the selected category row of the single-series screen; "-1" means none. Not persisted.
     */
    public static String selectedCategoryCount = "-1";
}
