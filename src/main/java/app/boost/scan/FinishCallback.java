/*
 * Reports completion when the progress view's second scan, started by ScanEndListener, finishes
 * its animation, passing false plus the page's scan result count and app count to the page's
 * result listener.
 */
package app.boost.scan;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

public class FinishCallback implements WiFiBoostScanProgressView.AnimFinishCallBack {
   private final ScanEndListener endListener;

   public FinishCallback(final ScanEndListener endListener){
      this.endListener = endListener;
   }

   @Override
   public void onAnimFinish() {
      // The report is skipped when the page is no longer showing or has no result listener.
      if (endListener.owner.isShowing() && endListener.owner.resultListener != null) {
         final WiFiBoostResultPage page = endListener.owner;
         page.resultListener.onBoostFinish(false, WiFiBoostResultPage.getScanResultCount(page), WiFiBoostResultPage.getAppCountValue(endListener.owner));
      }

   }
}
