/*
 * Holds the ad SDK settings and placement names, and helpers that open an app's store page or
 * share this app's store link.
 */
package hd.wallsinc.livewallpaper.mechanical;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UtilsApp {
    public static final String GAME_ID = Constant.KEY;
    // Test mode for the ad SDK.
    public static final boolean MODEL_ADS = true;
    public static final String BANNER_ADS = "banner";
    public static final String INTERSTITIAL_ADS = "video";

    public static void goToAppinStore(Context context, String packageName) {
        // The market scheme opens the store app on the package's page; with no app to handle it,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void goToApp(Context context) {
        goToAppinStore(context, context.getPackageName());
    }

    public static void shareLinkGP(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The chooser lets the user pick the sharing app each time, with the share string as its
        // title.
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share)));
    }
}
