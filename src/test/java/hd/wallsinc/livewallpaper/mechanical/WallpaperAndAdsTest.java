/*
 * Checks three flows. The wallpaper button goes from MainActivity through the interstitial ad to
 * the system live-wallpaper picker. The video engine plays, pauses and releases its player. The
 * banner is handled across activity life-cycle calls. The ad SDK's show tells each registered
 * listener of a start and then a finish at once. Banners arrive through a post to the main looper,
 * so the looper is run before banner views are counted. The engine's player and the SDK's listener
 * set are private and are read by reflection.
 */
package hd.wallsinc.livewallpaper.mechanical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import hd.wallsinc.livewallpaper.mechanical.fragment.MainFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Set the live wallpaper, play its video, show the banner. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperAndAdsTest {

    @Test
    public void setWallpaperShowsTheAdStoresTheVideoAndOpensThePicker() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences link = activity.getSharedPreferences("LinkLive", Context.MODE_PRIVATE);
        // A key planted beforehand, so the exact map check below shows the preferences were
        // cleared before the video name was stored.
        link.edit().putString("stale", "x").commit();
        final List<String> heard = new ArrayList<>();
        // Records the start and finish calls that show sends to each registered listener.
        UnityAds.addListener(new IUnityAdsListener() {
            public void onUnityAdsReady(String placementId) { }
            public void onUnityAdsStart(String placementId) { heard.add("start " + placementId); }
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) { heard.add("finish " + placementId); }
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) { }
        });

        activity.findViewById(R.id.btnLive).performClick();

        // Exactly the interstitial's start and finish must arrive, in that order, with nothing for
        // any other placement.
        assertEquals(List.of("start " + UtilsApp.INTERSTITIAL_ADS, "finish " + UtilsApp.INTERSTITIAL_ADS), heard);
        assertEquals(Collections.singletonMap("linkVideo", "video.mp4"), link.getAll());
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        // The extra points the picker at this app's wallpaper service.
        assertEquals(new ComponentName(activity, VideoLiveWallPaper.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void wallpaperPlaysTheStoredVideoLoopedPausesWhileHiddenAndReleases() throws Exception {
        // Gives every media source a 1000 ms length and no preparation delay, so prepare succeeds
        // on the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoLiveWallPaper service = Robolectric.setupService(VideoLiveWallPaper.class);
        // commit stores the name before onSurfaceCreated reads it.
        service.getSharedPreferences("LinkLive", Context.MODE_PRIVATE).edit().putString("linkVideo", "video.mp4").commit();
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // mediaPlayer is private to the engine, so it is read by reflection.
        Field field = engine.getClass().getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(engine);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);

        engine.onVisibilityChanged(false);
        assertFalse(player.isPlaying());
        engine.onVisibilityChanged(true);
        assertTrue(player.isPlaying());

        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        // END is the state after release, so tearing down the surface freed the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void bannerLayoutHoldsOneBannerAcrossResumesAndReadyCalls() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup banner = controller.get().findViewById(R.id.bannerAdLayout);
        // The banner is added by posted work, so the looper must run before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getChildCount());

        // A pause and a resume must not add a second banner.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getChildCount());

        MainFragment fragment = (MainFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.viewpager);
        // Another ready call for the banner placement must not add one either.
        fragment.onUnityAdsReady(UtilsApp.BANNER_ADS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getChildCount());

        // After full teardown, the fragment must no longer be in the ad SDK's private static
        // listener set, read below by reflection.
        controller.pause().resume().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Field listeners = UnityAds.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((Set<?>) listeners.get(null)).contains(fragment));
    }
}
