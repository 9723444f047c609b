/*
 * Finish callback for the scanning view; it keeps a reference to its page and declares no methods
 * of its own.
 */
package app.wifi.scan.result.ui;

import com.special.wifi.antivirus.ui.ScanningView;

public class ScanAnimFinishListener implements ScanningView.AnimFinishCallBack {
   public final ScanningPage page;

   public ScanAnimFinishListener(ScanningPage page) {
      this.page = page;
   }
}
