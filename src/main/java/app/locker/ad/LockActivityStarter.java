package app.locker.ad;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.special.locker.ui.BaseLockActivity;

import app.locker.util.LockerHelper;
import locker.stats.HostLockerStat;
import app.common.intent.PendingIntentHelper;

/**
 * Starter for lock activity
 */
public final class LockActivityStarter implements Runnable {
    public final Context context;
    public final int openReason;
    
    public LockActivityStarter(Context context, int openReason) {
        this.context = context;
        this.openReason = openReason;
    }
    
    @Override
    public void run() {
        Intent intent = new Intent(context, LockerHelper.getLockActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("start_type", (byte) 3);
        intent.putExtra("extra_open_reason", openReason);

        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so these
        // extras replace those of any earlier lock launch.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 10102,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        try {
            pendingIntent.send();
            HostLockerStat.reportActionReason((byte) 1, (byte) 1);
        } catch (Exception e) {
            try {
                HostLockerStat.reportActionReason((byte) 1, (byte) 2);
                // If the send fails, report code 2 is logged and start type 4 marks a direct
                // start.
                intent.putExtra("start_type", (byte) 4);
                context.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
        
        intent.putExtra("start_type", (byte) 5);
        PendingIntentHelper.launch(context, pendingIntent);
        PendingIntentHelper.launchBackup(context, pendingIntent);
        // The pending flag is cleared after every launch attempt, whether or not one succeeded.
        BaseLockActivity.setStartPending(false);
    }
}
