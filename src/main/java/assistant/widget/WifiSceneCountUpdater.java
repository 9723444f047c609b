/*
 * Runs on the UI thread to show how many devices a scan found in the owner's device count view.
 */
package assistant.widget;

import com.special.assistant.widget.WifiSceneView;

import java.util.List;

public class WifiSceneCountUpdater implements Runnable {
    public final WifiScanListener owner;
    public final List items;

    public WifiSceneCountUpdater(WifiScanListener owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // Null, empty and one-entry lists all show "1"; a five-entry list shows "5".
        if (items != null && items.size() >= 2) {
            WifiSceneView.getDeviceCountView(owner.view).setText("" + items.size());
        } else {
            WifiSceneView.getDeviceCountView(owner.view).setText("1");
        }
    }
}
