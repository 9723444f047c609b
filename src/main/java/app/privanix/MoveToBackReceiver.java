/*
 * Broadcast receiver bound to one KeepTaskOnepxActivity; on each broadcast it logs, then passes
 * that activity to the static KeepTaskOnepxActivity.moveToBack.
 */
package app.privanix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.special.common.onePxForTask.KeepTaskOnepxActivity;

import app.screen.Logger2;

public class MoveToBackReceiver extends BroadcastReceiver {
    public final KeepTaskOnepxActivity activity;

    public MoveToBackReceiver(KeepTaskOnepxActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log("Plugged_locker", "KeepTaskOnepxActivity.this.moveTaskToBack(true)");
        KeepTaskOnepxActivity.moveToBack(activity);
    }
}
