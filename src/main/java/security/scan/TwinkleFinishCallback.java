/*
 * Shield callback for when all twinkling has finished. It calls setMode(6) on the fragment's scan
 * animator if there is one. In ScanAnimator, mode 6 keeps the current mode and only clears the
 * finishing flag.
 */
package security.scan;

import com.ex.security.SecurityTimeWallFragment;
import com.special.widgets.view.ScanningShieldView;

public class TwinkleFinishCallback implements ScanningShieldView.AllTwinklingFinishedCallback {
    public final SecurityTimeWallFragment fragment;

    public TwinkleFinishCallback(SecurityTimeWallFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override // com.special.widgets.view.ScanningShieldView.AllTwinklingFinishedCallback
    public void onAllTwinklingFinished() {
        if (SecurityTimeWallFragment.getScanAnimator(this.fragment) != null) {
            SecurityTimeWallFragment.getScanAnimator(this.fragment).setMode(6);
        }
    }
}
