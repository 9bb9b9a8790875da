package com.mivorio.dev740578.app813692;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service's banner loader: there is no ad service here, so the banner area
 * stays empty.
 */
public final class AdBannerLoader {
    private AdBannerLoader() {
    }

    public static void loadBanner(Activity activity, LinearLayout layout) {
        loadBanner(activity, layout, AdConfig.AdPlacement.CONTENT);
    }

    public static void loadBanner(Activity activity, LinearLayout layout, AdConfig.AdPlacement placement) {
        // No banner to show.
    }
}
