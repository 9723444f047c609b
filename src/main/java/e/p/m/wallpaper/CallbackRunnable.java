/*
 * Wraps a wallpaper callback so LiveWallpaperManager can post it to the main thread. Running it
 * just calls onResult; the stored manager is not read.
 */
package e.p.m.wallpaper;

/**
 * runnable
 */
public class CallbackRunnable implements Runnable{

    public final LiveWallpaperManager.WallpaperCallback callback;
    public final LiveWallpaperManager manager;

    public CallbackRunnable(LiveWallpaperManager manager, LiveWallpaperManager.WallpaperCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult();
    }
}
