/*
 * When the circle view's alpha animation ends, sets alpha to fully opaque 255, marks the animation
 * finished, and schedules a redraw on the next animation frame so drawing sees the final state.
 */
package e.d.o.a.j.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.core.view.ViewCompat;

import com.alterel.security.accessibilitysuper.ui.widget.CircleView;

public class AlphaEndListener extends AnimatorListenerAdapter {
    public final CircleView circleView;

    public AlphaEndListener(CircleView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        circleView.mAlpha = 255f;
        circleView.mIsAlphaAnimEnd = true;
        ViewCompat.postInvalidateOnAnimation(circleView);
    }
}
