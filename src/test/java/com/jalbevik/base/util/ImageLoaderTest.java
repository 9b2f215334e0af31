/*
 * Checks ImageLoader.loadImage putting an image file into an ImageView, with and without the
 * loading placeholder. Each test loads the same file into a fresh view in a started activity. It
 * then waits for a decoded bitmap and checks one pixel's color. Native graphics mode gives decoded
 * bitmaps real pixel data, so that check sees the file's content.
 */
package com.jalbevik.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.jalbevik.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Glide loads an image file into an ImageView, with the loading placeholder when asked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    /**
     * The path is relative to the directory the tests run from, so it is loaded as a file, not as
     * a resource.
     */
    private static final String PATH = "src/main/res/drawable/icon_4k.png";
    private Activity activity;
    private ImageView imageView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        imageView = new ImageView(activity);
        activity.setContentView(imageView);
    }

    @Test
    public void loadWithPlaceholderShowsTheLoadingCircleThenTheImage() throws Exception {
        ImageLoader.loadImage(activity, PATH, imageView, true);
        // The placeholder is set at once, before the load ends, and the shadow records which
        // resource made it.
        assertEquals(R.drawable.circle_loading_small, shadowOf(imageView.getDrawable()).getCreatedFromResId());
        assertLoaded();
    }

    @Test
    public void shortFormShowsNoPlaceholder() throws Exception {
        ImageLoader.loadImage(activity, PATH, imageView);
        // Null right after the call shows the short form sets no placeholder.
        assertNull(imageView.getDrawable());
        assertLoaded();
    }

    private void assertLoaded() throws InterruptedException {
        // Polls up to 250 times, 20 ms apart (about 5 s), running due main-thread work each time.
        // It stops when the view holds a bitmap not made from a resource, so the placeholder never
        // counts as loaded.
        for (int i = 0; i < 250 && !(imageView.getDrawable() instanceof BitmapDrawable
                && shadowOf(imageView.getDrawable()).getCreatedFromResId() == -1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable loaded = imageView.getDrawable();
        assertEquals(Color.rgb(230, 25, 75), ((BitmapDrawable) loaded).getBitmap().getPixel(24, 24));
    }
}
