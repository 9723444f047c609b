/*
 * When the result page's entry animation ends, shows the fast and slow labels, fades in the
 * boosting text and sets optimization state 1. It then restarts the progress view's scan with the
 * page's optimization code, with FinishCallback set to report when that scan ends.
 */
package app.boost.scan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ScanEndListener extends AnimatorListenerAdapter {
   public final WiFiBoostResultPage owner;

   public ScanEndListener(final WiFiBoostResultPage page){
      this.owner = page;
   }

   @Override
   public void onAnimationEnd(final Animator animation) {
      WiFiBoostResultPage.runShowFastAndSlowText(this.owner);
      WiFiBoostResultPage.runFadeInBoostingText(this.owner);
      owner.setOptimizationState(1);
      // reset clears the previous run before the finish callback is replaced and the scan starts
      // again.
      WiFiBoostResultPage.getProgressView(this.owner).reset();
      WiFiBoostResultPage.getProgressView(this.owner).setAnimFinishCallBack(new FinishCallback(this));

      WiFiBoostResultPage.getProgressView(this.owner).startScan(this.owner.getOptimizationCode());
   }

   @Override
   public void onAnimationStart(final Animator animation) {
   }
}
