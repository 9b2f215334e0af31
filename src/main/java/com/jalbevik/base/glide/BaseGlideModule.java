package com.jalbevik.base.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor writes GlideApp and GlideRequest in this package from this module.
 */
@GlideModule
public final class BaseGlideModule extends AppGlideModule {
}
