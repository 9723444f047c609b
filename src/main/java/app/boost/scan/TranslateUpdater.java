/*
 * Animator update listener that sets the result page's result layout translationY to the fixed
 * offset given at construction on each animation frame.
 */
package app.boost.scan;

import android.animation.ValueAnimator;

public class TranslateUpdater implements ValueAnimator.AnimatorUpdateListener {
   private final WiFiBoostResultPage owner;
   private final float offset;

   public TranslateUpdater(final WiFiBoostResultPage page, float offset){
      this.owner = page;
      this.offset = offset;
   }

   public void onAnimationUpdate(final ValueAnimator valueAnimator) {
      // The animator must produce Float values, or this cast throws ClassCastException.
      Float v = (Float)valueAnimator.getAnimatedValue();
      WiFiBoostResultPage.getResultLayout(this.owner).setTranslationY(offset);
   }
}
