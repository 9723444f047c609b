/*
 * Posted task that hands a stored risk scan result to the scanning page's result listener, but
 * only if the page is still active when the task runs.
 */
package app.wifi.scan.result.ui;

import wifi.risk.scan.RiskGroups;

public class DelayedResultTask implements Runnable {
   public final ScanningPage page;
   public final RiskGroups result;

   public DelayedResultTask(ScanningPage page, RiskGroups result) {
      this.page = page;
      this.result = result;
   }

   @Override
   public void run() {
      if (this.page.isActive()) {
         this.page.resultListener.onScanResult(this.result);
      }
   }
}
