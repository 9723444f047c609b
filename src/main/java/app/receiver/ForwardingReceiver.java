/*
 * Broadcast receiver that forwards each received intent to the IntentListener supplied at
 * construction.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;

import com.special.base.receiver.CMBaseReceiver;

public class ForwardingReceiver extends CMBaseReceiver {

    public final IntentListener listener;

    public ForwardingReceiver(IntentListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleReceive(Context context, Intent intent) {
        // The base handling runs before the listener. The listener is not null-checked, so a null
        // listener fails on the first broadcast.
        super.handleReceive(context, intent);

        listener.onIntent(intent);
    }

}
