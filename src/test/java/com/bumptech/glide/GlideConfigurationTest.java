/*
 * Builds Glide for the test application and checks the decode format it ends up with.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In Glide's package, to read the decode format that the built Glide keeps. */
@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {
    @Test
    public void theManifestsModuleMakesGlidePreferArgb8888() {
        // Glide.get builds the singleton on first use and applies the configured modules, so the
        // format read here is the configured one.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, Glide.get(RuntimeEnvironment.getApplication()).getDecodeFormat());
    }
}
