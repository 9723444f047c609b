/*
 * Reacts only to the end of an animation by calling the fragment's static closeScan hook; start
 * and repeat events are ignored. Which animation it watches depends on where it is registered.
 */
package security.scan;

import android.view.animation.Animation;

import com.ex.security.SecurityTimeWallFragment;

public class FinishAnimationListener implements Animation.AnimationListener {
    public final SecurityTimeWallFragment fragment;

    public FinishAnimationListener(SecurityTimeWallFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The animation argument is not inspected, so one instance can serve several animations
        // and each end calls closeScan again.
        SecurityTimeWallFragment.closeScan(this.fragment);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
