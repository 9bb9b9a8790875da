package com.mivorio.dev740578.app813692;

import android.app.Activity;

/**
 * Stand-in for the ad service's interstitial gate: there is no interstitial here, so it is never
 * active and has nothing to handle.
 */
public final class InterstitialGate {
    private InterstitialGate() {
    }

    public static boolean isActive() {
        return false;
    }

    public static boolean shouldHandle() {
        return false;
    }

    public static void handle(Activity activity) {
        // No interstitial to show.
    }
}
