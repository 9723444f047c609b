/*
 * Applies scan-item changes to a ScanningShieldView from messages. A what of 1 appends msg.obj
 * cast to ScanItem, a what of 2 clears the list, and any other code changes nothing. The
 * items-locked flag is set while each message is handled and cleared afterwards.
 */
package app.ui.effects;

import android.os.Handler;
import android.os.Message;

import com.special.widgets.view.ScanningShieldView;

public class ScanningShieldHandler extends Handler {

    public final ScanningShieldView view;
    
    public ScanningShieldHandler(ScanningShieldView view){
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        ScanningShieldView.setItemsLocked(view, true);

        int what = msg.what;

        if (what == 1) {
            // A null item list is skipped for both codes; the lock is still set and cleared.
            if (ScanningShieldView.getScanItems(view) != null) {
                ScanningShieldView.getScanItems(view).add((ScanningShieldView.ScanItem) msg.obj);
            }
        } else if (what == 2) {
            if (ScanningShieldView.getScanItems(view) != null) {
                ScanningShieldView.getScanItems(view).clear();
            }
        }
        ScanningShieldView.setItemsLocked(view, false);
    }
}
