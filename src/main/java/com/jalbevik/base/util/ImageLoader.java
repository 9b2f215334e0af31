/*
 * Loads an image from a path string into an ImageView through Glide, and can show the
 * circle_loading_small drawable as a placeholder until the image arrives.
 */
package com.jalbevik.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalbevik.base.R;
import com.jalbevik.base.glide.GlideApp;
import com.jalbevik.base.glide.GlideRequest;

public class ImageLoader {

    public static void loadImage(Context context, String path, ImageView imageView) {
        loadImage(context, path, imageView, false);
    }

    /**
     * isLoadingView is unboxed in the if test, so passing null throws NullPointerException. The
     * three-argument form passes false.
     */
    public static void loadImage(Context context, String path, ImageView imageView, Boolean isLoadingView) {
        GlideRequest<Drawable> request = GlideApp.with(context)
                .load(path);
        if (isLoadingView) {
            request = request.placeholder(R.drawable.circle_loading_small);
        }
        request.into(imageView);
    }
}
