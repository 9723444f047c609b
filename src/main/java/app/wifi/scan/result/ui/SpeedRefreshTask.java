/*
 * Runnable that applies one check result to the speed test page and schedules an ItemAdvanceTask
 * for the item currently in progress.
 */
package app.wifi.scan.result.ui;

import wifi.protect.check.ProtectCheck;

public class SpeedRefreshTask implements Runnable {
    public final SpeedTestPage owner;
    public final ProtectCheck.CheckType type;
    public final int result;

    public SpeedRefreshTask(SpeedTestPage owner, ProtectCheck.CheckType type, int result) {
        this.owner = owner;
        this.type = type;
        this.result = result;
    }

    @Override
    public void run() {
        // Stale results are ignored: only the item at the page's current itemIndex in itemList may
        // advance.
        if (owner.itemList.indexOf(type) != owner.itemIndex) {
            return;
        }
        // In step 2 every type is handled. In other steps, measured item checks schedule nothing
        // here.
        if (owner.scanStep == 2 || !SpeedTestPage.isMeasuredItemCheck(type)) {
            boolean passed;
            if (owner.scanStep == 2 && type.equals(ProtectCheck.CheckType.PACKET_LOSS) && owner.strengthTestPending) {
                owner.showSafetyProgress();
            }
            // A result of 2 counts as passed; any other value counts as failed.
            if (result == 2) {
                passed = true;
            } else {
                passed = false;
            }
            // Each item is shown for at least 500 ms after the test started.
            long elapsed = System.currentTimeMillis() - owner.testStartTime;
            if (elapsed < 500) {
                owner.timeoutHandler.postDelayed(this.owner.new ItemAdvanceTask(this.owner.itemIndex, passed), 500 - elapsed);
            } else {
                owner.timeoutHandler.post(this.owner.new ItemAdvanceTask(this.owner.itemIndex, passed));
            }
        }
    }
}
