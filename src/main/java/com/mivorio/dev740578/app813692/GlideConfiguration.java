/*
 * Sets up Glide through the GlideModule interface so that decoded images use ARGB_8888, which
 * gives full colour with alpha rather than a smaller pixel format.
 */
package com.mivorio.dev740578.app813692;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    public GlideConfiguration() {
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder options) {
        options.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public final void registerComponents(Context context, Glide glide) {
        // Nothing to register: Glide's own components serve.
    }
}
