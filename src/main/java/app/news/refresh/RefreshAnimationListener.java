/*
 * Listens to the refresh animation. It resets the shared rotation count when the animation starts.
 * On each repeat it carries the ring's arc into the next cycle and either leaves finishing mode or
 * advances the rotation count.
 */
package app.news.refresh;

import android.view.animation.Animation;

import com.special.news.widget.MaterialProgressDrawable;

public class RefreshAnimationListener implements Animation.AnimationListener {
    public final MaterialProgressDrawable drawable;
    public final MaterialProgressDrawable.Ring state;

    public RefreshAnimationListener(MaterialProgressDrawable drawable, MaterialProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.state = ring;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Starts group rotation from zero. RefreshAnimation adds count/5*720 degrees to each
        // cycle's rotation.
        MaterialProgressDrawable.setRotationCount(drawable, 0f);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Originals must be stored before the start trim moves, so the next cycle animates from
        // where this one ended, with the start trim now at the old end trim.
        state.storeOriginals();
        state.goToNextColor();
        state.setStartTrim(state.getEndTrim());
        if (drawable.finishing) {
            drawable.finishing = false;
            // Switch back to the regular cycle duration.
            animation.setDuration(1333L);
            state.setShowArrow(false);
        } else {
            // The count wraps through 0 to 4. For example, a count of 4 becomes (4+1)%5 = 0, so
            // five cycles make a full group turn pattern.
            float newRotation =
                    (MaterialProgressDrawable.getRotationCount(drawable) + 1f) % 5f;
            MaterialProgressDrawable.setRotationCount(drawable, newRotation);
        }
    }
}
