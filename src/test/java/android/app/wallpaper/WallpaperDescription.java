// Host-only class, on the test class path alone: Robolectric 4.18.1's WallpaperManager shadow names
// this Android 16 class, which the SDK 35 jar lacks. It is part of the host, not of the app.
package android.app.wallpaper;

public final class WallpaperDescription {
}
