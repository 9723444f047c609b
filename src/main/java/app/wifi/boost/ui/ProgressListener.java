/*
 * Closes the boost activity when boosting finishes, ignoring the reported result values.
 */
package app.wifi.boost.ui;

import com.special.wifi.lib.antivirus.scan.WiFiBoostActivity;

public class ProgressListener implements WiFiBoostActivity.OnBoostFinishListener {

    public final WiFiBoostActivity activity;

    public ProgressListener(WiFiBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBoostFinish(boolean isBoosted, int speedPercent, int neeBoostAppCount) {
        ActivityCloseTask task = new ActivityCloseTask(this);
        // Runs the close now on the UI thread only while the activity is in the foreground, and
        // otherwise hands it to addPendingTask.
        if (WiFiBoostActivity.isForeground(activity)) {
            activity.runOnUiThread(task);
        } else {
            WiFiBoostActivity.addPendingTask(activity, task);
        }
    }
}
