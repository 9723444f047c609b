/*
 * Update listener that applies the animator's current value as translationY to every non-null view
 * in helper.mMoveViews.
 */
package app.permission.onekey;

import android.animation.ValueAnimator;
import android.view.View;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;

public class MoveViewsFractionUpdater implements ValueAnimator.AnimatorUpdateListener{
    public final FloatGuideTipsAnimHelper helper;
    public MoveViewsFractionUpdater(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        for (View mMoveView : helper.mMoveViews) {
            if(mMoveView!=null){
                // The cast needs a float-valued animator such as ValueAnimator.ofFloat; an int
                // animator would throw ClassCastException here.
                mMoveView.setTranslationY((float) valueAnimator.getAnimatedValue());
                // In the auto-start mode the base toggle is held at fraction 0 on every frame,
                // once for each non-null view.
                if (helper.isEmiui8Aotustart){
                    helper.mToggleViewnBase.setFraction(0f);
                }
            }

        }
    }
}
