// Stand-in for the Unity Ads SDK (not served by any registry here): no network; a banner is a
// plain bar with the word "Ad", handed to the listener on the UI thread.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.services.banners.view.BannerPosition;
import com.unity3d.services.core.misc.Utilities;

public class UnityBanners {
    private static IUnityBannerListener listener;
    private static View banner;
    private static String placement;

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    /** The host layout places the banner, so the position is not used here. */
    public static void setBannerPosition(BannerPosition position) {
    }

    public static void loadBanner(final Activity activity, final String placementId) {
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView view = new TextView(activity);
                view.setText("Ad");
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.DKGRAY);
                banner = view;
                placement = placementId;
                if (listener != null) {
                    listener.onUnityBannerLoaded(placementId, view);
                }
            }
        });
    }

    public static void destroy() {
        if (banner == null) {
            return;
        }
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
        if (listener != null) {
            listener.onUnityBannerUnloaded(placement);
        }
    }
}
