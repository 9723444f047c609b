/*
 * Forwards the end of the scan progress view's animation to its fragment, whose notifyResult marks
 * the scan finished and hands a copy of the cached apps to the finish listener.
 */
package app.boost.scan;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

public class AnimFinishListener implements WiFiBoostScanProgressView.AnimFinishCallBack {

   private final WiFiBoostScanFragment owner;

   public AnimFinishListener(WiFiBoostScanFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimFinish() {
      WiFiBoostScanFragment.triggerNotify(owner);
   }
}
