/*
 * Receives the scan progress view's animation-start callback for a scan fragment; onAnimStart
 * takes no action.
 */
package app.boost.scan;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

public class AnimStartListener implements WiFiBoostScanProgressView.AnimStartCallBack {

   private final WiFiBoostScanFragment owner;

   public AnimStartListener(WiFiBoostScanFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimStart() {
   }
}
