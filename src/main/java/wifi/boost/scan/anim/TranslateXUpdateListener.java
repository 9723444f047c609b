/*
 * Moves a view left in step with a value animator. The translationX is the animated value times
 * distance / range times width, negated.
 */
package wifi.boost.scan.anim;

import android.animation.ValueAnimator;
import android.view.View;

public final class TranslateXUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final View view;
    public final float distance;
    public final float range;
    public final int width;

    public TranslateXUpdateListener(View view, float distance, float range, int width)
    {
        this.view = view;
        this.distance = distance;
        this.range = range;
        this.width = width;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float v2 = (float) animation.getAnimatedValue();
        // With distance equal to range, as SlideAnimations passes them, a value of 1 puts the view
        // a full width to the left, for example -300 for a width of 300.
        view.setTranslationX(v2 * distance / range * width * -1);
    }
}
