package com.special.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.background.ReceiverDispatchTask;
import app.background2.BackgroundThread2;

/**
 * Base of the app's receivers. onReceive hands the intent to handleReceive on the main thread,
 * which by default gives it to onReceiveIntent there and to onReceiveInBackground on the shared
 * background thread.
 */
public abstract class CMBaseReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        handleReceive(context, intent);
    }

    public void handleReceive(Context context, Intent intent) {
        onReceiveIntent(context, intent);
        BackgroundThread2.getHandler().post(new ReceiverDispatchTask(this, context, intent));
    }

    public void onReceiveIntent(Context context, Intent intent) {
    }

    public void onReceiveInBackground(Context context, Intent intent) {
    }
}
