/*
 * Resets every item view's horizontal offset when an animation ends, then tells the activity that
 * the items have been animated.
 */
package privacy.check.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;

import java.util.ArrayList;

/**
 * Listener that resets the translated item views when the animation ends.
 */
public class ResultAnimatorListener extends AnimatorListenerAdapter {
    public final PrivacySecurityCheckActivity activity;
    public final ArrayList items;

    public ResultAnimatorListener(PrivacySecurityCheckActivity privacySecurityCheckAct, ArrayList items) {
        this.activity = privacySecurityCheckAct;
        this.items = items;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        // Reset the items after the animation.
        for (View view : (ArrayList<View>) items) {
            view.setTranslationX(0.0f);
        }
        // Clears the caller's list, so the next animation starts with no leftover views.
        items.clear();

        // Called only after every view has been moved back.
        PrivacySecurityCheckActivity.onItemsAnimated(activity);
    }
}
