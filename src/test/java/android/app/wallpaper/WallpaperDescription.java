package android.app.wallpaper;

/**
 * Test stand-in for an Android 16 class that Robolectric 4.18.1's WallpaperManager shadow names in
 * its method signatures; SDK 35's android-all lacks it, so WallpaperManager could not load.
 */
public final class WallpaperDescription {
}
