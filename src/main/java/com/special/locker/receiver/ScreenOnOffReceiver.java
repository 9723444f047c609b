package com.special.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.special.locker.ui.BaseLockActivity;

import app.locker.util.LockerHelper;
import locker.config.LockerConfig;
import locker.receiver.task.ReceiverDelay100Task;
import locker.receiver.task.ReceiverDelay101Task;
import locker.receiver.task.ReceiverDelay300Task;
import locker.receiver.task.ReceiverFlagTask;
import locker.receiver.task.ReceiverIntentTask;

/**
 * Hears the screen go off and on (the system sends these only to receivers registered at run
 * time, see LockerBootstrap). The lock screen opens the cloud's confirm time after the screen goes
 * off (open reason 300), so that a screen that is only off for a moment opens nothing; when the
 * screen comes on with no lock screen showing, it opens at once (100, or 101 over a secure
 * keyguard).
 */
public class ScreenOnOffReceiver extends BroadcastReceiver {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable screenOffTask = new ReceiverDelay300Task(this);
    public Context context;

    public void register(Context context) {
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        this.context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.post(new ReceiverIntentTask(this, intent));
    }

    public static void handleIntent(ScreenOnOffReceiver receiver, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            receiver.handler.post(new ReceiverFlagTask(receiver, 0));
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            receiver.handler.post(new ReceiverFlagTask(receiver, 1));
        }
    }

    public static void handleFlag(ScreenOnOffReceiver receiver, boolean screenOn) {
        receiver.handler.removeCallbacks(receiver.screenOffTask);
        if (!screenOn) {
            receiver.handler.postDelayed(receiver.screenOffTask, LockerConfig.getCloudConfirmTime());
        } else if (!BaseLockActivity.lockEnabled) {
            receiver.handler.post(LockerHelper.isKeyguardSecure(receiver.context)
                    ? new ReceiverDelay101Task(receiver) : new ReceiverDelay100Task(receiver));
        }
    }
}
