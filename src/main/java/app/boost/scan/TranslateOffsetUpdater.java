/*
 * On each animation frame, places the result page's result layout vertically at the animated float
 * minus a fixed offset, e.g. a value of 300 with an offset of 100 gives a translationY of 200 px.
 */
package app.boost.scan;

import android.animation.ValueAnimator;

public class TranslateOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
   private final WiFiBoostResultPage owner;
   private final float offset;

   public TranslateOffsetUpdater(final WiFiBoostResultPage page, float offset){
      this.owner = page;
      this.offset = offset;
   }

   public void onAnimationUpdate(final ValueAnimator valueAnimator) {
      // The animator must produce Float values; anything else makes this cast throw.
      float value = (Float)valueAnimator.getAnimatedValue();
      WiFiBoostResultPage.getResultLayout(this.owner).setTranslationY(value - this.offset);
   }
}
