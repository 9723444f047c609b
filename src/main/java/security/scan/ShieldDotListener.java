/*
 * Receives red-dot counts from the ScanningShieldView and feeds them back into the ScanAnimator.
 * Each of the three callbacks has its own last count and guard flag. Each stores the new count and
 * marks the animator as finishing. Outside fast mode, it also slows the speed in proportion to how
 * far the dot moved. The guard flag is set and cleared within the same call, around the update.
 */
package security.scan;

import com.special.widgets.view.ScanningShieldView;

public class ShieldDotListener implements ScanningShieldView.RedDotListener {
    public final ScanAnimator controller;

    public ShieldDotListener(ScanAnimator animator) {
        this.controller = animator;
    }

    // Each dot callback stretches the remaining progress by how far the red dot moved.
    @Override // com.special.widgets.view.ScanningShieldView.RedDotListener
    public void onDotOne(int count) {
        // Ignored while its guard flag is set, or when the count equals the last stored one, so
        // repeated reports of the same position change nothing.
        if (!ScanAnimator.isPendingStop(this.controller) && ScanAnimator.getStartPos2(this.controller) != count) {
            ScanAnimator.setPendingStop(this.controller, true);
            if (!ScanAnimator.isFastMode(this.controller)) {
                // 1 / speed is milliseconds per unit of progress; the remaining (1 - progress) now
                // takes 660 ms longer per unit moved. Example: speed 0.001 (1000 ms), progress 0.5
                // and a move of 1 give 1 / (1000 + 660 / 0.5) = 1 / 2320, about 0.000431.
                ScanAnimator.setSpeed(this.controller, 1.0f / ((1.0f / ScanAnimator.getSpeed(this.controller)) + (((float) (count - ScanAnimator.getStartPos2(this.controller))) * 660.0f / (1.0f - ScanAnimator.getProgress(this.controller)))));
            }
            ScanAnimator.setStartPos2(this.controller, count);
            ScanAnimator.setFinishing(this.controller, true);
            ScanAnimator.setPendingStop(this.controller, false);
        }
    }

    @Override // com.special.widgets.view.ScanningShieldView.RedDotListener
    public void onDotTwo(int count) {
        // Same update as onDotOne, but compared against startPos3 and guarded by the restarting
        // flag.
        if (!ScanAnimator.isRestarting(this.controller) && ScanAnimator.getStartPos3(this.controller) != count) {
            ScanAnimator.setRestarting(this.controller, true);
            if (!ScanAnimator.isFastMode(this.controller)) {
                ScanAnimator.setSpeed(this.controller, 1.0f / ((1.0f / ScanAnimator.getSpeed(this.controller)) + (((float) (count - ScanAnimator.getStartPos3(this.controller))) * 660.0f / (1.0f - ScanAnimator.getProgress(this.controller)))));
            }
            ScanAnimator.setStartPos3(this.controller, count);
            ScanAnimator.setFinishing(this.controller, true);
            ScanAnimator.setRestarting(this.controller, false);
        }
    }

    @Override // com.special.widgets.view.ScanningShieldView.RedDotListener
    public void onDotThree(int count) {
        // Same update again, compared against startPos1 and guarded by the busy flag.
        if (!ScanAnimator.isBusy(this.controller) && ScanAnimator.getStartPos1(this.controller) != count) {
            ScanAnimator.setBusy(this.controller, true);
            if (!ScanAnimator.isFastMode(this.controller)) {
                ScanAnimator.setSpeed(this.controller, 1.0f / ((1.0f / ScanAnimator.getSpeed(this.controller)) + (((float) (count - ScanAnimator.getStartPos1(this.controller))) * 660.0f / (1.0f - ScanAnimator.getProgress(this.controller)))));
            }
            ScanAnimator.setStartPos1(this.controller, count);
            ScanAnimator.setFinishing(this.controller, true);
            ScanAnimator.setBusy(this.controller, false);
        }
    }
}
