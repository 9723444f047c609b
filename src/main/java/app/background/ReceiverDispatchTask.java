/*
 * Wraps one receiver call, with the context and intent captured at construction, as a Runnable so
 * it can run later or on another thread.
 */
package app.background;

import android.content.Context;
import android.content.Intent;

import com.special.base.receiver.CMBaseReceiver;

public class ReceiverDispatchTask implements Runnable {
    public final CMBaseReceiver receiver;
    public final Context context;
    public final Intent intent;

    public ReceiverDispatchTask(CMBaseReceiver receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        receiver.onReceiveInBackground(context, intent);
    }
}
