package security.scan;

import android.view.animation.Animation;

/**
 * The listener of the animator's ticker. The ticker repeats without end and the animator keeps its
 * own time, so start, end and repeat need nothing.
 */
public class DisplayInfo implements Animation.AnimationListener {
    public final ScanAnimator animator;

    public DisplayInfo(ScanAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
