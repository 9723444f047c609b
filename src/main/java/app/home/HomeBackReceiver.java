/*
 * Receiver that, on any intent, sends the held home activity's task to the back without finishing
 * it; moveTaskToBack(false) only acts when that activity is the task's root.
 */
package app.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.special.home.HomeActivity;

public class HomeBackReceiver extends BroadcastReceiver {

    public final HomeActivity activity;

    public HomeBackReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.moveTaskToBack(false);
    }
}
