/*
 * Carries an activity to the background queue. When run there, it asks the LiveWallpaperManager to
 * check its conditions and possibly open the live wallpaper chooser for that activity.
 */
package e.p.m.wallpaper;

import android.app.Activity;

/**
 * activity runnable
 */

public class ActivityRunnable implements Runnable{

    public final LiveWallpaperManager manager;
    public final Activity activity;

    public ActivityRunnable(LiveWallpaperManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        LiveWallpaperManager.checkAndRequest(manager, activity);
    }
}
