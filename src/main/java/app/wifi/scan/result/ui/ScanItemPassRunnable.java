package app.wifi.scan.result.ui;

import com.special.wifi.lib.antivirus.scan.network.ui.WiFiScanInfoLayout;

public class ScanItemPassRunnable implements Runnable {
    public final SpeedTestPage owner;

    public ScanItemPassRunnable(SpeedTestPage callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        // Connection type 1 passes the second-to-last item, and any other type passes the last.
        // The list needs at least two items or one item, respectively.
        if (SpeedTestPage.getConnectionType(this.owner) == 1) {
            SpeedTestPage.getScanInfoLayout(this.owner).setItemState(SpeedTestPage.getCheckItems(this.owner).size() - 2, WiFiScanInfoLayout.ItemState.PASS);
        } else {
            SpeedTestPage.getScanInfoLayout(this.owner).setItemState(SpeedTestPage.getCheckItems(this.owner).size() - 1, WiFiScanInfoLayout.ItemState.PASS);
        }
    }
}
