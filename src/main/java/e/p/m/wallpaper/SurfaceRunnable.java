/*
 * Captures a wallpaper engine and its surface holder so drawing can be queued as a Runnable.
 * Running it passes both to the engine's static drawOnSurface.
 */
package e.p.m.wallpaper;

import android.view.SurfaceHolder;

import com.special.home.wallpaper.LiveWallpaperService;

/**
 * wallpaper runnable
 */

public class SurfaceRunnable implements Runnable{

    public final LiveWallpaperService.WallpaperEngine service;
    public final SurfaceHolder holder;

    public SurfaceRunnable(LiveWallpaperService.WallpaperEngine service, SurfaceHolder holder) {
        this.service = service;
        this.holder = holder;
    }

    @Override
    public void run() {
        LiveWallpaperService.WallpaperEngine.drawOnSurface(service, holder);
    }
}
