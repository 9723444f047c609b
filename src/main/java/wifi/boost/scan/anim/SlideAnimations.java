/*
 * Slides a view off to the left, hides it, then reports through AnimationCallback. Below API level
 * 11, a TranslateAnimation moves it one parent width left and HideAfterAnimationListener makes it
 * invisible. From level 11 on, value animators drive a translation, and optionally a height
 * collapse, through TranslateXUpdateListener and HeightAnimatorListener, and
 * HideViewAnimatorListener sets it gone.
 */
package wifi.boost.scan.anim;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class SlideAnimations
{
    /**
     * Uses a fixed duration of 200 ms.
     */
    public static void slideAway(View mView,  AnimationCallback onAnimationDone, boolean animateHeight)
    {
        slideAwayCompat(mView, onAnimationDone, animateHeight, 200L);
    }

    /**
     * Called once the slide has finished and the view is hidden.
     */
    public interface AnimationCallback {
        void onAnimationDone();
    }

    public static void slideAwayCompat(View mView, final AnimationCallback onAnimationDone, boolean animateHeight, long duration)
    {
        // A null view does nothing, and the callback is never called.
        if (mView == null)  return;
        // Honeycomb is API level 11, where the property animation classes first appear.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            TranslateAnimation swipeAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
            swipeAnim.setDuration(duration);
            swipeAnim.setInterpolator(new AccelerateInterpolator());
            swipeAnim.setAnimationListener(new HideAfterAnimationListener(mView, onAnimationDone));
            mView.startAnimation(swipeAnim);
        } else {
            slideAnimated(mView, onAnimationDone, animateHeight, duration);
        }
    }

    /**
     * Needs a non-null view that has been laid out, because its height and width are read once at
     * the start and used for the whole run.
     */
    public static void slideAnimated(View mView, AnimationCallback mOnAnimationDone, boolean animateHeight, long duration)
    {
        final ViewGroup.LayoutParams params = mView.getLayoutParams();
        final int targetHeight = mView.getHeight();
        int width = mView.getWidth();

        // Both sizes come out equal to the duration (min + min - min). That makes the height
        // threshold 0 and the translation factor distance / range 1. With duration 200 and width
        // 300, an animated value of 0.5 gives a translation of -150.
        final float minSize = duration;
        final float maxSize = minSize + minSize - minSize;

        // animate height
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration((long) maxSize);
        animator.addUpdateListener(new HeightAnimatorListener(maxSize, minSize, params, targetHeight, mView));

        // animate left
        ValueAnimator animator2 = ValueAnimator.ofFloat(0, 1);
        animator2.setDuration((long) maxSize);
        animator2.addUpdateListener(new TranslateXUpdateListener(mView, maxSize, minSize, width));

        final AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());

        // Without animateHeight, only the horizontal slide plays and the height is left unchanged.
        if (animateHeight) {
            set.play(animator).with(animator2);
        }
        else {
            set.play(animator2);
        }

        // The listener is on the set, so hiding and the callback happen once, after every animator
        // that was played has ended.
        set.addListener(new HideViewAnimatorListener(mView, mOnAnimationDone));

        set.start();
    }
}
