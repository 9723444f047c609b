package ripple;

import android.animation.ValueAnimator;

/**
 * Listener for the ripple radius during the expansion
 */
public class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleView ripple;

    public RadiusUpdateListener(RippleView ripple) {
        this.ripple = ripple;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RippleView.setRadius(ripple, (Float) animation.getAnimatedValue());
        RippleView.getStateListener(ripple).onStateChanged(false);
    }
}
