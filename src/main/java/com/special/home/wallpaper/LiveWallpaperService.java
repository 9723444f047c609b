package com.special.home.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.cloud.store.ConfigHelper;
import e.p.m.wallpaper.SurfaceRunnable;

/**
 * The keep-alive live wallpaper: it draws the wallpaper the phone had before, so the screen looks
 * the same while the app's process is kept running as the wallpaper's.
 */
public class LiveWallpaperService extends WallpaperService {

    /**
     * True when this service is the live wallpaper in use.
     */
    public static boolean isLiveWallpaperRunning(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && LiveWallpaperService.class.getName().equals(info.getServiceName())
                && context.getPackageName().equals(info.getPackageName());
    }

    /**
     * The cloud switch of the keep-alive wallpaper, on unless the config turns it off.
     */
    public static boolean shouldShow() {
        return ConfigHelper.getBooleanValue(9, "cm_wallpaper_alive", "switch", true);
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

    public static class WallpaperEngine extends Engine {
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final LiveWallpaperService service;

        public WallpaperEngine(LiveWallpaperService service) {
            service.super();
            this.service = service;
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            handler.post(new SurfaceRunnable(this, holder));
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                handler.post(new SurfaceRunnable(this, getSurfaceHolder()));
            }
        }

        /**
         * Draws the system's own wallpaper image over the whole surface.
         */
        public static void drawOnSurface(WallpaperEngine engine, SurfaceHolder holder) {
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas == null) {
                    return;
                }
                Drawable drawable = WallpaperManager.getInstance(engine.service).getDrawable();
                if (drawable != null) {
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
