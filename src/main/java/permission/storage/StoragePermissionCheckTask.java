/*
 * Polls storage permission from a timer: once the activity reports it open, the task frees the
 * timer task and starts StorageGuideActivity with the action extra set to action_finis_self. While
 * permission is still off, each run does nothing.
 */
package permission.storage;

import android.content.Intent;
import android.os.Looper;

import com.alterel.security.accessibilitysuper.dangerouspermissions.sdcard.StorageGuideActivity;

import java.util.TimerTask;

public class StoragePermissionCheckTask extends TimerTask {

    private final StorageGuideActivity activity;

    public StoragePermissionCheckTask(StorageGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean granted = activity.isStoragePermissionOpen();
        if (granted) {
            activity.freeTimeTask();
            // A Looper is prepared on the timer thread before starting the activity, then quit
            // safely and looped, so loop returns after the messages already due are handled; a
            // second prepare on the same thread would throw.
            Looper.prepare();
            try {
                Intent intent = new Intent();
                intent.putExtra("action", "action_finis_self");
                intent.setClass(activity.mActivity, StorageGuideActivity.class);
                activity.mActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    }

}
