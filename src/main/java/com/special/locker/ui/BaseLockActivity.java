package com.special.locker.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.background2.BackgroundThread2;
import app.locker.ad.LockActivityStarter;
import app.locker.ad.LockDataRefresher;
import app.locker.util.LockerHelper;
import locker.config.HostLockerPrefs;

/**
 * The lock screen that opens when the screen goes off: it shows over the keyguard, and its
 * buttons start the app's functions. LockerHelper.getLockActivityClass picks the style.
 */
public abstract class BaseLockActivity extends Activity {

    /** Whether a lock screen is showing. */
    public static boolean lockEnabled;

    /** The function last picked on the lock screen (1 cooler, 2 clean, 3 boost), 0 for none. */
    public static byte lockerStyle;

    /** 99 once the lock screen's ad was clicked: the ad's own page then shows over the keyguard. */
    public static int pendingFunction;

    /** The showing lock screen, in which the ad views are made. */
    public static Context adContext;

    /** A start of the lock screen is under way. */
    public static boolean startPending;

    public static void setStartPending(boolean pending) {
        startPending = pending;
    }

    public static void startLock(Context context, int openReason) {
        if (startPending) {
            return;
        }
        setStartPending(true);
        new Handler(Looper.getMainLooper()).post(new LockActivityStarter(context, openReason));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LockerHelper.setupWindow(this, getWindow(), false);
        HostLockerPrefs.getInstance().recordActivityTime();
        lockEnabled = true;
        lockerStyle = 0;
        pendingFunction = 0;
        adContext = this;
        BackgroundThread2.post(new LockDataRefresher(this));
    }

    @Override
    protected void onDestroy() {
        if (adContext == this) {
            lockEnabled = false;
            adContext = null;
        }
        super.onDestroy();
    }

    /** A function button: the lock screen gives way to the function's screen. */
    public void onFunctionClick(byte function) {
        lockerStyle = function;
        LockerHelper.startFunction(this, function);
        finish();
    }
}
