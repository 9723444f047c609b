/*
 * Runnable that applies a stored item index, state and check flag to the scan result list, but
 * only while the activity's guide type is 1.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;

public class ScanResultStateRunnable implements Runnable {
    public final OneKeyPermissionActivity activity;
    public final int itemIndex;
    public final int state;
    public final boolean isCheck;

    public ScanResultStateRunnable(OneKeyPermissionActivity activity, int itemIndex, int state, boolean isCheck) {
        this.activity=activity;
        this.itemIndex=itemIndex;
        this.state=state;
        this.isCheck=isCheck;
    }

    @Override
    public void run() {
        // With any other mViewGuideType the run does nothing, so a runnable posted before a mode
        // change leaves the views untouched.
        if (this.activity.mViewGuideType == 1) {
            this.activity.mScanResultAdapter.setState(itemIndex, state,isCheck);
            // The header's upUp() runs only for unchecked items, once per run.
            if(!isCheck){
                this.activity.mHeaderView.upUp();
            }
        }
    }
}
