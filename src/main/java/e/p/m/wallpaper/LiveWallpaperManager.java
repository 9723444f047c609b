/*
 * Decides whether to ask the user to set this app's live wallpaper, opens the system chooser for
 * it, and reports the outcome. requestWithCallback stores the callback weakly and posts the check
 * to a background thread. requestLiveWallpaper then either starts the chooser or, when the checks
 * block it or the launch fails, notifies at once. The host activity must pass its onActivityResult
 * here so the fail counter and reports are updated and the callback finally runs on the main
 * thread.
 */
package e.p.m.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.cloud.store.ConfigHelper;
import app.config.DistributionGate;
import app.home.prefs.HomeGuidePrefs;
import app.report2.WallpaperAliveReport;
import app.background2.BackgroundThread2;

import com.special.base.application.BaseApplication;
import com.special.home.wallpaper.LiveWallpaperService;

import java.lang.ref.WeakReference;

/**
 * live wallpaper manager helper
 */
public class LiveWallpaperManager {
    /**
     * Callbacks are always delivered through this main-looper handler, whichever thread triggers
     * them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean requested;
    public WeakReference<WallpaperCallback> callbackRef;

    public interface WallpaperCallback {
        void onResult();
    }

    public final boolean canRequestWallpaper() {
        // requested becomes true before any other check, so after the first call every later call
        // returns false, even if that first call failed a later condition.
        if (requested) {
            return false;
        }
        requested = true;

        // check game gate
        if (!DistributionGate.shouldShowGameBaoqu()) {
            return false;
        }

        // already is live wallpaper
        if (LiveWallpaperService.isLiveWallpaperRunning(BaseApplication.getContext())) {
            return false;
        }

        // count is enough
        int maxCount = ConfigHelper.getIntValue(9, "cm_wallpaper_alive", "max_count", 3);
        // Stops asking once the stored fail count reaches the configured maximum, which defaults
        // to 3. For example, after three cancels with a maximum of 3, 3 >= 3 returns false.
        if (HomeGuidePrefs.getInstance().getLiveWallpaperFailCount() >= maxCount) {
            return false;
        }

        // need show
        if (!LiveWallpaperService.shouldShow()) {
            return false;
        }

        return true;
    }

    public void requestWithCallback(Activity activity, WallpaperCallback callback) {
        // The callback is held weakly so a pending request does not keep the caller alive; if it
        // has been collected, notifyCallback skips it.
        callbackRef = new WeakReference<>(callback);
        BackgroundThread2.postAtFrontOfQueue(new ActivityRunnable(this, activity));
    }

    public final void notifyCallback() {
        if (callbackRef == null) {
            return;
        }

        WallpaperCallback callback = callbackRef.get();
        if (callback == null) {
            return;
        }

        mainHandler.post(new CallbackRunnable(this, callback));
    }

    public final void requestLiveWallpaper(Activity activity) {
        if (!canRequestWallpaper()) {
            notifyCallback();
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(activity.getPackageName(), LiveWallpaperService.class.getCanonicalName()));
            // Request code 200 is the value onActivityResult matches to recognise this result.
            activity.startActivityForResult(intent, 200);
        } catch (Exception e) {
            // A failed launch still notifies the caller, so the callback runs on this path too.
            notifyCallback();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Results with other request codes are ignored and do not notify the callback.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                // Success resets the fail counter, so the max-count limit counts only results that
                // were not OK since the last success.
                HomeGuidePrefs.getInstance().setLiveWallpaperFailCount(0);

                // report success
                WallpaperAliveReport report = new WallpaperAliveReport();
                report.setAction((byte) 2);
                report.report();
            } else {
                int count = HomeGuidePrefs.getInstance().getLiveWallpaperFailCount();
                HomeGuidePrefs.getInstance().setLiveWallpaperFailCount(count + 1);

                // report user cancel
                WallpaperAliveReport report = new WallpaperAliveReport();
                report.setAction((byte) 3);
                report.report();
            }

            notifyCallback();
        }
    }

    public static void checkAndRequest(LiveWallpaperManager self, Activity activity){
        self.requestLiveWallpaper(activity);
    }
}
