/*
 * Asks WallpaperManager whether the current user is barred from setting the wallpaper. The check
 * needs MivorioApplication.getInstance to be set, and below API 24 it always answers false.
 */
package com.mivorio.dev740578.app813692;

import android.app.WallpaperManager;
import android.os.Build;

/**
 * Tells whether this device or user is restricted from what the wallpaper options need.
 */
public final class PlatformCheck {
    private PlatformCheck() {
    }

    /**
     * True where this user may not set the wallpaper, which can be known from API 24 on.
     */
    public static boolean isRestricted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !WallpaperManager.getInstance(MivorioApplication.getInstance()).isSetWallpaperAllowed();
    }
}
