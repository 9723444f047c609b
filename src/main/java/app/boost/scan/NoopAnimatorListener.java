/*
 * Animator listener bound to a result page whose start and end callbacks are both empty, so
 * attaching it changes no behavior.
 */
package app.boost.scan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class NoopAnimatorListener extends AnimatorListenerAdapter {
   private final WiFiBoostResultPage owner;

   public NoopAnimatorListener(final WiFiBoostResultPage page){
      this.owner = page;
   }

   @Override
   public void onAnimationEnd(final Animator animation) {
   }

   @Override
   public void onAnimationStart(final Animator animation) {
   }
}
