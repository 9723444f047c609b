/*
 * Singleton that, once polling starts, checks every second whether the screen is on and whether
 * the keyguard is up, but only while OppoScreenAdapter says this device needs it. When the screen
 * state changes, or the keyguard goes away, it may launch the lock screen and it sends a broadcast
 * limited to this package. The last seen states are kept in screenOn and keyguardLocked so that
 * only changes are reported.
 */
package app.screen2;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;

import com.special.base.application.BaseApplication;

import app.prefs.AppPrefs;
import app.screen.Logger;
import app.core.common.lockscreen.LockScreenLauncher;

public class ScreenStateWatcher {

    public static volatile ScreenStateWatcher instance;

    public static void runCheck(ScreenStateWatcher watcher) {
        watcher.checkScreenAndKeyguard();
    }

    public static Handler getPollHandler(ScreenStateWatcher watcher) {
        return watcher.pollHandler;
    }

    public void startPolling() {
        pollHandler.sendEmptyMessageDelayed(1000, 1000);

    }

    public void stopPolling() {
        pollHandler.removeMessages(1000);
    }

    public static ScreenStateWatcher getInstance() {
        if (instance == null) {
            synchronized (ScreenStateWatcher.class) {
                if (instance == null) {
                    instance = new ScreenStateWatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Starts true, so the first off reading counts as a change and is broadcast.
     */
    public boolean screenOn = true;

    /**
     * Starts false, so a first locked reading is only stored, because only unlocking is broadcast.
     */
    public boolean keyguardLocked;

    public Context appContext;

    public PowerManager powerManager;

    public KeyguardManager keyguardManager;

    /**
     * Bound to the looper of the thread that creates the watcher, and every check runs on that
     * thread.
     */
    public Handler pollHandler = new PollHandler(this);

    public ScreenStateWatcher() {
        super();
        appContext = BaseApplication.getContext();
    }

    public final void checkScreenAndKeyguard() {
        // Skips all work, including the system service lookups, until the adapter decides this
        // device needs polling; this call also schedules that decision.
        if (!OppoScreenAdapter.pollScreenState()) {
            return;
        }
        boolean result;
        boolean screenOn;
        if (this.powerManager == null) {
            this.powerManager = (PowerManager) this.appContext.getSystemService(Context.POWER_SERVICE);
        }
        result = this.powerManager.isScreenOn();
        screenOn = result;

        if (screenOn != this.screenOn) {
            this.screenOn = screenOn;
            if (!AppPrefs.getInstance().isWorkProcessForeground()) {
                LockScreenLauncher.launch(appContext, true);
            }
            Logger.log("OppoScreenStateWatcher", "sendBroadcast msg:isScreenOn:" + screenOn);
            Intent intent = new Intent(this.screenOn ? "ACTION_ALTEREL_SCREEN_ON" : "ACTION_ALTEREL_SCREEN_OFF");
            intent.setPackage(BaseApplication.getContext().getPackageName());
            this.appContext.sendBroadcast(intent);
        }
        if (this.keyguardManager == null) {
            this.keyguardManager = (KeyguardManager) this.appContext.getSystemService(Context.KEYGUARD_SERVICE);
        }
        result = this.keyguardManager.inKeyguardRestrictedInputMode();
        // Only a change to unlocked launches and broadcasts; becoming locked just updates the
        // field.
        if (result != this.keyguardLocked) {
            this.keyguardLocked = result;
            if (!this.keyguardLocked) {
                if (!AppPrefs.getInstance().isWorkProcessForeground()) {
                    LockScreenLauncher.launch(this.appContext, true);
                }
                Logger.log("OppoScreenStateWatcher", "sendBroadcast msg:isKeyGuard:" + this.keyguardLocked);
                Intent intent = new Intent("ACTION_ALTEREL_USER_PRESENT");
                intent.setPackage(this.appContext.getPackageName());
                this.appContext.sendBroadcast(intent);
            }
        }
    }
}
