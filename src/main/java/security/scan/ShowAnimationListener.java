/*
 * Runs when the animation it is registered on ends. It sets the fragment to state 2, finishes the
 * scan at once if the fragment is already stopped, and then reports the panel as shown. Start and
 * repeat events are ignored.
 */
package security.scan;

import android.view.animation.Animation;

import com.ex.security.SecurityTimeWallFragment;

public class ShowAnimationListener implements Animation.AnimationListener {
    public final SecurityTimeWallFragment fragment;

    public ShowAnimationListener(SecurityTimeWallFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        SecurityTimeWallFragment.setState(this.fragment, 2);
        // If stopped is already set when the animation ends, finishScan runs before onPanelShown;
        // the state is set to 2 in either case.
        if (SecurityTimeWallFragment.isStopped(this.fragment)) {
            SecurityTimeWallFragment.finishScan(this.fragment, false, true);
        }
        SecurityTimeWallFragment.onPanelShown(this.fragment);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
