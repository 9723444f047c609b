/*
 * Shows the packet-loss outcome on the ping test view and in the strength-test result text.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import com.alterel.wifi.R;

import wifi.protect.check.ProtectCheck;

public class PacketLossResultRunnable implements Runnable {
    public final SpeedTestPage page;

    public PacketLossResultRunnable(SpeedTestPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        // Only state 2 counts as passed, and any other state shows failure. The map must hold
        // PACKET_LOSS.
        if (this.page.itemStates.get(ProtectCheck.CheckType.PACKET_LOSS).intValue() == 2) {
            this.page.pingTestView.showPassed();
            this.page.strengthTestResult.setText(R.string.scan_wifi_quality_result_good);
            this.page.strengthTestResult.setVisibility(View.VISIBLE);
            // Returning here keeps the failure branch below from overriding the passed display.
            return;
        }
        this.page.pingTestView.showFailed();
        // On failure the result text is hidden rather than changed.
        this.page.strengthTestResult.setVisibility(View.GONE);
    }
}
