// Host shim, not app code: Robolectric 4.18.1's WallpaperManager shadow names this Android 16
// class in its method signatures, which the SDK 35 runtime lacks. Without it WallpaperManager,
// and so setWallpaper, can't load under Robolectric.
package android.app.wallpaper;

public final class WallpaperDescription {
}
