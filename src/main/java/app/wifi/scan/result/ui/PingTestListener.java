/*
 * Bridges ping test events to the page: ping completion schedules PacketLossCheckRunnable after
 * 400 ms, and signal completion shows the signal result at once.
 */
package app.wifi.scan.result.ui;

import com.special.wifi.lib.antivirus.view.PingTestView;

public class PingTestListener implements PingTestView.Listener {
    public final SpeedTestPage page;

    public PingTestListener(SpeedTestPage page) {
        this.page = page;
    }

    @Override
    public void onPingComplete() {
        this.page.pingTestView.postDelayed(new PacketLossCheckRunnable(this), 400L);
    }

    @Override
    public void onSignalComplete() {
        this.page.showSignalResult();
    }
}
