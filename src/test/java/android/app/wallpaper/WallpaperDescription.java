package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this API 36 type in its signatures, and android-all
 * 15 lacks it: this empty placeholder lets the shadow load on SDK 35. Tests only.
 */
public final class WallpaperDescription {
}
