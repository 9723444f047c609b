/*
 * Carries a receiver and an Intent so that ScreenOnOffReceiver.handleIntent runs later, on
 * whatever thread executes this Runnable, with the Intent reference captured at construction.
 */
package locker.receiver.task;

import android.content.Intent;

import com.special.locker.receiver.ScreenOnOffReceiver;

public class ReceiverIntentTask implements Runnable {
    public final ScreenOnOffReceiver receiver;
    public final Intent intent;

    @Override
    public void run() {
        ScreenOnOffReceiver.handleIntent(receiver, intent);
    }

    public ReceiverIntentTask(ScreenOnOffReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }
}
