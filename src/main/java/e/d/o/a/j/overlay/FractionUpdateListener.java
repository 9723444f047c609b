/*
 * Stores the animator's current animated fraction in the circle view's mFraction on every update,
 * then schedules a redraw on the next animation frame so the view draws that progress.
 */
package e.d.o.a.j.overlay;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

import com.alterel.security.accessibilitysuper.ui.widget.CircleView;

public class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleView circleView;

    public FractionUpdateListener(CircleView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        circleView.mFraction = animation.getAnimatedFraction();
        ViewCompat.postInvalidateOnAnimation(circleView);
    }
}
