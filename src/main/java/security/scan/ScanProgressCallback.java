/*
 * Relays each new color to the fragment's handler as message 1, with the color in arg1, so that
 * TimeWallHandler paints the header, the status bar, the navigation bar and the panel on the
 * handler's thread.
 */
package security.scan;

import com.ex.security.SecurityTimeWallFragment;

import app.ui.animation.ColorAnimator;

public class ScanProgressCallback implements ColorAnimator.ColorListener {
    public final SecurityTimeWallFragment fragment;

    public ScanProgressCallback(SecurityTimeWallFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override // app.ui.animation.ColorAnimator.ColorListener
    public void onColorChanged(final int color) {
        // Skips the post once the host activity is finishing, so no recoloring is queued during
        // teardown.
        if (!SecurityTimeWallFragment.getHostActivity(this.fragment).isFinishing()) {
            SecurityTimeWallFragment.getHandler(this.fragment).sendMessage(SecurityTimeWallFragment.getHandler(this.fragment).obtainMessage(1, color, 0));
        }
    }
}
