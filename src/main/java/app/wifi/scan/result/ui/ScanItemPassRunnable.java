package app.wifi.scan.result.ui;

import com.special.wifi.lib.antivirus.scan.network.ui.WiFiScanInfoLayout;

import app.screen.NetworkUtils;

public class ScanItemPassRunnable implements Runnable {
    public final SpeedTestPage owner;

    public ScanItemPassRunnable(SpeedTestPage callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        // Wi-Fi passes the second-to-last item, and any other connection type passes the last.
        // The list needs at least two items or one item, respectively.
        if (this.owner.connectionType == NetworkUtils.TYPE_WIFI) {
            this.owner.scanInfoLayout.setItemState(this.owner.checkItems.size() - 2, WiFiScanInfoLayout.ItemState.PASS);
        } else {
            this.owner.scanInfoLayout.setItemState(this.owner.checkItems.size() - 1, WiFiScanInfoLayout.ItemState.PASS);
        }
    }
}
