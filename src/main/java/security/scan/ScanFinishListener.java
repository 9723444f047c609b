/*
 * Called by the shield view once it is ready. It sets the panel's scanStarted flag, which
 * PanelStartThread polls before posting its show message.
 */
package security.scan;

import com.special.widgets.view.ScanningShieldView;

public class ScanFinishListener implements ScanningShieldView.ShieldReadyListener {
    public final ScanPanel panel;

    public ScanFinishListener(ScanPanel scanPanel) {
        this.panel = scanPanel;
    }

    @Override // com.special.widgets.view.ScanningShieldView.ShieldReadyListener
    public void onShieldReady() {
        ScanPanel.setScanStarted(this.panel, true);
    }
}
