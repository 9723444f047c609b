/*
 * Animation listener that makes the result page's boosting text visible once its animation ends;
 * its start and repeat callbacks take no action.
 */
package app.boost.scan;

import android.view.View;
import android.view.animation.Animation;

public class ShowEndListener implements Animation.AnimationListener {

   private final WiFiBoostResultPage owner;

   public ShowEndListener(WiFiBoostResultPage owner){
      this.owner = owner;
   }

   public void onAnimationEnd(Animation animation) {
      WiFiBoostResultPage.getBoostingText(this.owner).setVisibility(View.VISIBLE);
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
}
