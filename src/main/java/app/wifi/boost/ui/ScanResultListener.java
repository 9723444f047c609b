/*
 * Receives the scan outcome and wraps it in a DelayedBoostTask, which shows the result page or
 * closes the page.
 */
package app.wifi.boost.ui;

import com.special.wifi.lib.antivirus.scan.WiFiBoostActivity;

import java.util.ArrayList;

import clean.background.ProcessInfo;

public class ScanResultListener implements WiFiBoostActivity.OnScanFinishListener {

    public final WiFiBoostActivity activity;

    public ScanResultListener(WiFiBoostActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onScanFinish(ArrayList<ProcessInfo> list, boolean bNeedBoost, int count) {
        DelayedBoostTask task = new DelayedBoostTask(this, bNeedBoost, list, count);
        // The task runs now on the UI thread only while the activity is in the foreground, and
        // otherwise goes to addPendingTask.
        if (WiFiBoostActivity.isForeground(activity)) {
            activity.runOnUiThread(task);
        } else {
            WiFiBoostActivity.addPendingTask(activity, task);
        }
    }
}
