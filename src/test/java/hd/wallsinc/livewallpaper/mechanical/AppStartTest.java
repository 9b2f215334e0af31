/*
 * Runs the app's start-up path: the splash screen, the main activity it opens, and the rate prompt
 * driven by the launch counter under Constant.KEY_RATE. The tests read that counter from the same
 * preferences the app writes, so each checks what a launch leaves behind. Main-looper work is run
 * by hand with idle. Timed steps are waited on with real sleeps between those runs.
 */
package hd.wallsinc.livewallpaper.mechanical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.WindowManager;

import hd.wallsinc.livewallpaper.mechanical.adapter.ViewDialog;
import hd.wallsinc.livewallpaper.mechanical.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The splash, the main screen and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * These are the app's own preferences, so values written here are what the activities read
     * when they start.
     */
    private final SharedPreferences pre =
            context.getSharedPreferences(Constant.SHAREPREFERENCES, Context.MODE_PRIVATE);

    @Test
    public void splashCountsTheLaunchThenOpensMainActivity() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // One splash creation must count exactly one launch, starting from an empty store.
        assertEquals(1, pre.getInt(Constant.KEY_RATE, 0));
        assertTrue(splash.findViewById(R.id.textsplash).getAnimation() != null);

        Intent next = null;
        // Polls up to 300 times, 20 ms apart (about 6 s), for the splash to start its next
        // activity.
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so Back doesn't return to it.
        assertTrue(splash.isFinishing());

        // MainActivity is built from the splash's own intent, so it sees whatever that intent
        // carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.viewpager) instanceof MainFragment);
        // With the counter at 1, no rate dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rotatedThenLeftSplashCountsOnceAndOpensNothing() throws Exception {
        // Creates, recreates as on rotation, then destroys the splash before it moves on.
        Robolectric.buildActivity(SplashActivity.class).setup().recreate().destroy();
        // Waits 3.5 s and then runs due work, so any start still queued would fire now.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        // The recreate must not count a second launch.
        assertEquals(1, pre.getInt(Constant.KEY_RATE, 0));
        // A destroyed splash must start nothing, even once its wait has passed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void repeatLaunchShowsTheRatePromptAndResetsTheCounter() {
        // commit, not apply, so the value is on disk before MainActivity reads it.
        pre.edit().putInt(Constant.KEY_RATE, 2).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A stored count of 2 shows the prompt, and the counter goes back to 1.
        assertEquals(1, pre.getInt(Constant.KEY_RATE, 0));

        dialog.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=" + context.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(!dialog.isShowing());

        // A second dialog, shown directly, tests the later button on its own.
        new ViewDialog().showDialog(main);
        Dialog later = ShadowDialog.getLatestDialog();
        later.findViewById(R.id.btnLater).performClick();
        assertTrue(!later.isShowing());
    }
}
