/*
 * Shrinks a view's height as a value animator runs from 0 to 1. Until the animated value passes
 * (maxSize - minSize) / maxSize, the height stays at targetHeight; after that it falls linearly,
 * scaled by maxSize / minSize.
 */
package wifi.boost.scan.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    public final float maxSize;
    public final float minSize;
    public final ViewGroup.LayoutParams params;
    public final int targetHeight;
    public final View target;

    public HeightAnimatorListener(float maxSize, float minSize, ViewGroup.LayoutParams params, int targetHeight, View target)
    {
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.params = params;
        this.targetHeight = targetHeight;
        this.target = target;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        float v = (float) animation.getAnimatedValue();
        // Example with maxSize = minSize = 200 and targetHeight 100: the threshold is 0, so at a
        // value of 0.25 the height is 100 * 0.75 * 1 = 75.
        if (v > (maxSize - minSize) / maxSize) {
            params.height = (int) (targetHeight * (1 - v) * maxSize / minSize);
        }
        else {
            params.height = targetHeight;
        }
        // Heights of zero or below are never applied to the view. At a value of 1 the view keeps
        // its last positive height, even though params itself holds 0.
        if (params.height > 0) {
            target.setLayoutParams(params);
        }
    }
}
