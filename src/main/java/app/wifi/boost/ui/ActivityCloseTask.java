/*
 * Runnable that closes the boost activity held by its ProgressListener.
 */
package app.wifi.boost.ui;

import com.special.wifi.lib.antivirus.scan.WiFiBoostActivity;

public class ActivityCloseTask implements Runnable {

    public final ProgressListener parent;

    public ActivityCloseTask(ProgressListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        WiFiBoostActivity.closePage(parent.activity);

    }
}
