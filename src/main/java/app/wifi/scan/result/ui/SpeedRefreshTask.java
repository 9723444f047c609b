package app.wifi.scan.result.ui;

import wifi.protect.check.ProtectCheck;

/**
 * Runs when a check result arrives. It queues the next item through the timeout handler, so each
 * item stays on screen for at least 500 ms.
 */
public class SpeedRefreshTask implements Runnable {
    public final SpeedTestPage owner;
    public final ProtectCheck.CheckType result;
    public final int mode;

    public SpeedRefreshTask(SpeedTestPage owner, ProtectCheck.CheckType result, int mode) {
        this.owner = owner;
        this.result = result;
        this.mode = mode;
    }

    @Override
    public void run() {
        // A result that is no longer the current item is dropped, so a late callback cannot move
        // the list on.
        if (SpeedTestPage.getItemList(owner).indexOf(result) != SpeedTestPage.getItemIndex(owner)) {
            return;
        }
        // At scan step 2 every result goes ahead. At other steps only items that are not measured
        // checks do.
        if (SpeedTestPage.getScanStep(owner) == 2 || !SpeedTestPage.isMeasuredItemCheck(result)) {
            boolean isClassicMode;
            if (SpeedTestPage.getScanStep(owner) == 2 && result.equals(ProtectCheck.CheckType.PACKET_LOSS) && SpeedTestPage.isStrengthTestPending(owner)) {
                SpeedTestPage.callShowSafetyProgress(owner);
            }
            if (mode == 2) {
                isClassicMode = true;
            } else {
                isClassicMode = false;
            }
            // Each item is shown for at least 500 ms after the test started.
            long elapsed = System.currentTimeMillis() - SpeedTestPage.getTestStartTime(owner);
            // If 200 ms have passed, the item is posted after 300 ms. From 500 ms on it is posted
            // at once.
            if (elapsed < 500) {
                SpeedTestPage.getTimeoutHandler(owner).postDelayed(this.owner.new DelayedItemTask(SpeedTestPage.getItemIndex(this.owner), isClassicMode), 500 - elapsed);
            } else {
                SpeedTestPage.getTimeoutHandler(owner).post(this.owner.new DelayedItemTask(SpeedTestPage.getItemIndex(this.owner), isClassicMode));
            }
        }
    }
}
