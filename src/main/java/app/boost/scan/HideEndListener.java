/*
 * Ends the hide step of the result page: when the risky-URL layout's animation finishes, the
 * layout is removed from layout and the page's scan-out animation starts.
 */
package app.boost.scan;

import android.view.View;
import android.view.animation.Animation;

public class HideEndListener implements Animation.AnimationListener {

   private final WiFiBoostResultPage owner;

   public HideEndListener(WiFiBoostResultPage owner){
      this.owner = owner;
   }

   public void onAnimationStart(Animation animation) {
   }

   public void onAnimationEnd(Animation animation) {
      // GONE frees the layout's space before the scan-out animation runs.
      WiFiBoostResultPage.getRiskyUrlLayout(this.owner).setVisibility(View.GONE);
      WiFiBoostResultPage.runAnimateScanOut(this.owner);
   }

   public void onAnimationRepeat(Animation animation) {
   }
}
