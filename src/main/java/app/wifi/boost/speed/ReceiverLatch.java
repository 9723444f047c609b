/*
 * One-shot broadcast receiver that unregisters itself from the stored context on the first
 * broadcast, then counts down the latch so that a waiting thread can resume.
 */
package app.wifi.boost.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CountDownLatch;

public final class ReceiverLatch extends BroadcastReceiver {

    public final Context context;
    public final CountDownLatch latch;

    public ReceiverLatch(Context context, CountDownLatch latch) {
        this.context = context;
        this.latch = latch;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregister failures are ignored so that the countdown always happens.
        try {
            this.context.unregisterReceiver(this);
        } catch (Exception e) {
        }
        latch.countDown();
    }
}
