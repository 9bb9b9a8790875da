package android.app.wallpaper;

/**
 * Test harness stand-in: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which
 * the SDK 35 android-all lacks, so WallpaperManager could not load under it. Nothing here uses it.
 */
public final class WallpaperDescription {
}
