package com.alterel.security.accessibilitysuper.accessibilityopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.alterel.security.accessibilitysuper.R;

import java.util.Timer;

import accessibility.facade.tasks.ToastTimerTask;

/**
 * The long guide toast over a settings page where no floating window may show (vivo): the toast
 * is shown again every two seconds until the guide ends, at most MAX_SHOWS times.
 */
public class CustomToast {
    public static final int MAX_SHOWS = 15;
    public static final long PERIOD_MS = 2000;
    private static final CustomToast sInstance = new CustomToast();

    public Handler handler;
    private Timer mTimer;
    private Toast mToast;
    private int mShows;

    public static CustomToast getInstance() {
        return sInstance;
    }

    public synchronized void startToast(Context context) {
        destroyToast();
        mShows = 0;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (++mShows > MAX_SHOWS) {
                    destroyToast();
                    return;
                }
                killToaset();
                mToast = Toast.makeText((Context) msg.obj, R.string.accessibility_super_guide_tip_open, Toast.LENGTH_LONG);
                mToast.show();
            }
        };
        mTimer = new Timer();
        mTimer.schedule(new ToastTimerTask(this, context.getApplicationContext()), 0, PERIOD_MS);
    }

    public void killToaset() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    public synchronized void destroyToast() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        killToaset();
    }
}
