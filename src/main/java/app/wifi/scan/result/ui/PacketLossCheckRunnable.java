/*
 * Runs 400 ms after the ping finishes, posted by PingTestListener. If the packet-loss state is
 * still 1 it flags the strength test as pending; otherwise it shows the safety progress.
 */
package app.wifi.scan.result.ui;

import wifi.protect.check.ProtectCheck;

public class PacketLossCheckRunnable implements Runnable {
    public final PingTestListener owner;

    public PacketLossCheckRunnable(PingTestListener callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        if (this.owner.page.pingTestView != null) {
            if (this.owner.page.itemStates.get(ProtectCheck.CheckType.PACKET_LOSS).intValue() == 1) {
                this.owner.page.strengthTestPending = true;
            } else {
                this.owner.page.showSafetyProgress();
            }
        }
    }
}
