/*
 * Drives the main screen by clicking its controls and reading the intents the activity starts: the
 * side menu, both rate entries, share, about and the grid of other apps. Each test gets a freshly
 * set-up MainActivity whose posted work has run. Each getNextStartedActivity call returns the next
 * started intent in start order. The grid tests go through the adapter's bound items, and the last
 * one checks every order the fragment builds.
 */
package hd.wallsinc.livewallpaper.mechanical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hd.wallsinc.livewallpaper.mechanical.adapter.HomeAdapter;
import hd.wallsinc.livewallpaper.mechanical.fragment.MainFragment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The side menu, rate, share, about and the more-apps grid, run from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * This app's own store page, which both rate entries must open.
     */
    private static final String OWN_STORE_PAGE = "market://details?id=hd.wallsinc.livewallpaper.mechanical";
    private MainActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work the activity posted while starting, so the views and the grid are ready.
        shadowOf(Looper.getMainLooper()).idle();
        shadow = shadowOf(activity);
    }

    @Test
    public void menuButtonOpensThenClosesTheSideMenu() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout_fragment);
        View sideBar = activity.findViewById(R.id.side_bar);
        activity.findViewById(R.id.btnLeftMenu).performClick();
        // The drawer animates, so its state is read only after settle has run the animation to the
        // end.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(sideBar));
        activity.findViewById(R.id.btnLeftMenu).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(sideBar));
    }

    @Test
    public void rateEntriesOpenTheOwnStorePage() {
        activity.findViewById(R.id.lil2).performClick();
        assertEquals(OWN_STORE_PAGE, shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btnRateApp).performClick();
        assertEquals(OWN_STORE_PAGE, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        activity.findViewById(R.id.lil3).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent travels inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=hd.wallsinc.livewallpaper.mechanical",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutOpensTheAboutScreenWithTheVersion() {
        activity.findViewById(R.id.lil4).performClick();
        Intent about = shadow.getNextStartedActivity();
        assertEquals(AboutDisclaimeActivity.class.getName(), about.getComponent().getClassName());
        // Builds the about screen from the very intent the click started.
        AboutDisclaimeActivity screen = Robolectric.buildActivity(AboutDisclaimeActivity.class, about).setup().get();
        // Only checks that the label contains the version part, so the format text around it can
        // change.
        assertTrue(((TextView) screen.findViewById(R.id.txtVersion)).getText().toString().contains("1.5"));
    }

    @Test
    public void moreAppsGridShowsTheFourteenAppsAndOpensTheirStorePages() {
        RecyclerView grid = activity.findViewById(R.id.recyclerHome);
        // Three columns, and all fourteen entries must be in the adapter.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(14, grid.getAdapter().getItemCount());
        // Position 0 is laid out by setup, so its holder exists to click.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llApp).performClick();
        // Only the prefix is checked, because the first entry can be any of the apps.
        assertTrue(shadow.getNextStartedActivity().getDataString().startsWith("market://details?id=hd.wallsinc."));
    }

    @Test
    public void everyOrderOfTheGridHoldsEachAppOnce() {
        MainFragment fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.viewpager);
        // Each call appends one more randomly chosen order; 300 calls reach every one of them.
        for (int i = 0; i < 300; i++) {
            fragment.getListApp();
        }
        RecyclerView grid = activity.findViewById(R.id.recyclerHome);
        HomeAdapter adapter = (HomeAdapter) grid.getAdapter();
        // One holder is rebound for each position, so which items are on screen doesn't matter.
        HomeAdapter.ViewHolder holder = adapter.createViewHolder(grid, 0);
        // Each block of 14 positions is one order, so the adapter count is expected to be a
        // multiple of 14.
        for (int start = 0; start < adapter.getItemCount(); start += 14) {
            Set<String> packages = new HashSet<>();
            for (int i = start; i < start + 14; i++) {
                adapter.bindViewHolder(holder, i);
                holder.itemView.performClick();
                // The id query parameter of the store URI names the package the item opens.
                packages.add(shadow.getNextStartedActivity().getData().getQueryParameter("id"));
            }
            // Fourteen distinct packages in a block means no app repeats or is missing in that
            // order.
            assertEquals(14, packages.size());
        }
    }

    /**
     * Advances the drawer through 100 frames of 16 ms, about 1.6 s of simulated time, computing
     * its scroll each frame so an open or close finishes.
     */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 100; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
