/*
 * Broadcast receiver that hands each non-null intent to a BatteryChangeTask on BackgroundThread2's
 * handler, so the preference reads and writes run off the receiving thread.
 */
package app.battery.receiver;

import android.content.Context;
import android.content.Intent;

import app.background2.BackgroundThread2;

import com.special.base.receiver.CMBaseReceiver;
import com.special.base.service.PermanentService;

public class BatteryReceiver extends CMBaseReceiver {

    //  Fields...
    public final PermanentService service;

    //  Constructor.
    public BatteryReceiver(PermanentService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceiveIntent(Context context, final Intent intent) {
        if (intent == null) {
            return;
        }

        // Each broadcast posts a new task, and tasks run in the order the handler queues them.
        BackgroundThread2.getHandler().post(new BatteryChangeTask(this, intent));
    }
}
