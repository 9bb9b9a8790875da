package com.mivorio.dev740578.app813692;

/**
 * Stand-in for the ad service's settings: only the placement the screens name.
 */
public final class AdConfig {
    private AdConfig() {
    }

    public enum AdPlacement {
        CONTENT
    }
}
