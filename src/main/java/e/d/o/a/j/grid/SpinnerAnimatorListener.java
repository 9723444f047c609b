/*
 * On each repeat of the item view's progress animator, turns the state icon one step further, or
 * cancels the animator once stopping is requested.
 */
package e.d.o.a.j.grid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alterel.security.accessibilitysuper.ui.view.PermissionItemView;

public class SpinnerAnimatorListener extends AnimatorListenerAdapter {
    public final PermissionItemView itemView;

    public SpinnerAnimatorListener(PermissionItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (itemView.mStopProgressAnim) {
            itemView.mProgressAnimator.cancel();
            return;
        }
        // 360 / 8 is the integer 45, so counts 0, 1, 2 give 0, 45, 90 degrees; the rotation is set
        // before mCount increments.
        itemView.mIvState.setRotation(360 / 8 * itemView.mCount);
        itemView.mCount++;
    }
}
