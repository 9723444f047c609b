/*
 * Shows the activity's custom open-storage toast when run, keeping only a reference to that
 * activity.
 */
package permission.storage;

import com.alterel.security.accessibilitysuper.dangerouspermissions.sdcard.StorageGuideActivity;

public class StorageToastRunnable implements Runnable {

    private final StorageGuideActivity activity;

    public StorageToastRunnable(StorageGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showOpenStorageCustomToast();
    }

}
