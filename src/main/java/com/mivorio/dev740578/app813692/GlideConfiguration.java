package com.mivorio.dev740578.app813692;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    public GlideConfiguration() {
    }

    @Override
    public final void a(GlideBuilder options) {
        // Asks Glide to prefer full 32-bit ARGB_8888 decoding.
        options.decodeFormat = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
    }
}
