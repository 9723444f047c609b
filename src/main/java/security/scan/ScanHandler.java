/*
 * Handler-thread side of PanelStartThread. Message 1 reveals the scan panel, animated or at once,
 * according to the Boolean in obj. All messages are dropped once the panel's activity is null or
 * finishing.
 */
package security.scan;

import android.os.Handler;
import android.os.Message;

public class ScanHandler extends Handler {
    public final ScanPanel panel;

    public ScanHandler(ScanPanel scanPanel) {
        this.panel = scanPanel;
    }

    @Override
    public void handleMessage(Message message) {
        if (ScanPanel.getActivity(this.panel) != null && !ScanPanel.getActivity(this.panel).isFinishing()) {
            switch (message.what) {
                case 1:
                    // true only starts the float-up and fade-in animations. false shows the views
                    // with no animation, then calls the listener's onCancelScan if one is set.
                    if (((Boolean) message.obj).booleanValue()) {
                        this.panel.showPanel();
                        return;
                    }
                    this.panel.showPanelImmediately();
                    if (ScanPanel.getListener(this.panel) != null) {
                        ScanPanel.getListener(this.panel).onCancelScan();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
