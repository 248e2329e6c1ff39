package android.app.wallpaper;

/**
 * For the test host only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class
 * in its methods, and cannot load on SDK 35, which lacks it, unless the name resolves.
 */
public final class WallpaperDescription {
}
