/*
 * Reads the theme resource id declared for the application from its ApplicationInfo, without
 * resolving any activity's theme.
 */
package com.mivorio.dev740578.app813692;

import android.content.Context;

/**
 * Tells which theme resource the app runs with.
 */
public final class ThemeResolver {
    private ThemeResolver() {
    }

    public static int getThemeId(Context context) {
        return context.getApplicationInfo().theme;
    }
}
