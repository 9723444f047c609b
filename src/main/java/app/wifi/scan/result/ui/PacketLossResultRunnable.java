package app.wifi.scan.result.ui;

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
        // PACKET_LOSS. 0 is View.VISIBLE and 8 is View.GONE.
        if (((Integer) SpeedTestPage.getItemStates(this.page).get(ProtectCheck.CheckType.PACKET_LOSS)).intValue() == 2) {
            SpeedTestPage.getPingTestView(this.page).showPassed();
            SpeedTestPage.getStrengthResultText(this.page).setText(R.string.scan_wifi_quality_result_good);
            SpeedTestPage.getStrengthResultText(this.page).setVisibility(0);
            return;
        }
        SpeedTestPage.getPingTestView(this.page).showFailed();
        SpeedTestPage.getStrengthResultText(this.page).setVisibility(8);
    }
}
