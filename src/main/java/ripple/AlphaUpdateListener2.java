package ripple;

import android.animation.ValueAnimator;

/**
 * Listener for the ripple's alpha during the fade-out animation
 */
public class AlphaUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final RippleView ripple;

    public AlphaUpdateListener2(RippleView ripple) {
        this.ripple = ripple;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RippleView.getRipplePaint(ripple).setAlpha((Integer) animation.getAnimatedValue());
        RippleView.getStateListener(ripple).onStateChanged(false);
    }
}
