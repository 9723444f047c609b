package app.core.common.lockscreen;

import android.content.Context;

import app.locker.util.LockerHelper;

/**
 * Opens the lock screen for app.screen2.ScreenStateWatcher, which polls the screen and keyguard on
 * the devices whose screen broadcasts don't reach the app. It goes through the lock screen's own
 * checks and start (LockerHelper.showLocker), as the screen receiver does.
 */
public class LockScreenLauncher {

    /** The open reason of a lock screen that the watcher opens. */
    public static final int OPEN_REASON_SCREEN_WATCHER = 102;

    /** The screen receiver's open reason when the screen turns on. */
    public static final int OPEN_REASON_SCREEN_ON = 100;

    public static void launch(Context context, boolean fromScreenWatcher) {
        LockerHelper.showLocker(fromScreenWatcher ? OPEN_REASON_SCREEN_WATCHER : OPEN_REASON_SCREEN_ON);
    }
}
