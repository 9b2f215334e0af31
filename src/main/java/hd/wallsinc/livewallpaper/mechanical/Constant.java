/*
 * Holds the preference file name and the counter key shared by the splash and main screens.
 */
package hd.wallsinc.livewallpaper.mechanical;

public class Constant {
    public final static String KEY_RATE = "countrate";
    public static final String SHAREPREFERENCES = "EletricityRateWallpaper";

    public final static String KEY = "3356";
}
