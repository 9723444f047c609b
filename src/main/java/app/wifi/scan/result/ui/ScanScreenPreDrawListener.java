package app.wifi.scan.result.ui;

import android.view.ViewTreeObserver;

import app.screen.ScreenUtils;

import com.alterel.wifi.R;

public class ScanScreenPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final ScanningPage owner;

   public ScanScreenPreDrawListener(ScanningPage owner) {
      this.owner = owner;
   }

   @Override
   public boolean onPreDraw() {
      // A scan height of 0 means the scanning drawables are not set up yet. Once any nonzero value is
      // stored, later frames skip this; the listener stays registered.
      if (ScanningPage.getScanHeight(owner) == 0) {
         // Height below the title and status bar, e.g. 1920 − 160 − 72 = 1688 px.
         ScanningPage.setScanHeight(owner, ScanningPage.getScanView(owner).getHeight() - ScanningPage.getTitleLayout(owner).getHeight() - ScreenUtils.getStatusBarHeight(owner.activity));

         try {
            ScanningPage.getScanningView(owner).initScanDrawables(R.drawable.wifi_scan_intl_wifi_scanning_normal, R.drawable.wifi_scan_intl_private_browser_scanning_normal_texture, null, ScanningPage.getScanHeight(owner), 0);
         } catch (Exception ignored) {
         }
      }

      return true;
   }
}
