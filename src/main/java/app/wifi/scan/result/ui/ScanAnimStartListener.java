/*
 * When the scanning animation starts, stores the current time as the page's start time before
 * launching the scan. The order matters because showResult measures its minimum display time from
 * that value.
 */
package app.wifi.scan.result.ui;

import com.special.wifi.antivirus.ui.ScanningView;

public class ScanAnimStartListener implements ScanningView.AnimStartCallBack {
   public final ScanningPage page;

   public ScanAnimStartListener(ScanningPage page) {
      this.page = page;
   }

   @Override
   public void onAnimStart() {
      ScanningPage.setStartTime(this.page, System.currentTimeMillis());
      ScanningPage.onScanAnimDone(this.page);
   }
}
