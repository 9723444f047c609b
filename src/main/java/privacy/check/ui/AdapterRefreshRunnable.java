/*
 * Runnable that GroupDataListener posts with a delay; it tells the activity's scan adapter that
 * its data changed, reaching the activity through that listener.
 */
package privacy.check.ui;

import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;

public class AdapterRefreshRunnable implements Runnable {

    public final GroupDataListener host;

    public AdapterRefreshRunnable(GroupDataListener groupDataListener) {
        this.host = groupDataListener;
    }

    @Override
    public void run() {
        PrivacySecurityCheckActivity.getScanAdapter(this.host.activity).notifyDataSetChanged();
    }

}
