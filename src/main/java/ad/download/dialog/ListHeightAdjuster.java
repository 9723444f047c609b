/*
 * Global layout listener that caps the alert list's height at 60% of the screen height minus 140
 * dp, starting from the height of its first child.
 */
package ad.download.dialog;

import android.view.View;
import android.view.ViewTreeObserver;

import com.cmcm.ad.download.DownloadAlertController;

import ad.download.ui.util.ViewHeightSetter;
import app.screen.DensityUtil;

public class ListHeightAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
  public final DownloadAlertController controller;

  public ListHeightAdjuster(DownloadAlertController controller) {
    this.controller = controller;
  }

  @Override
  public void onGlobalLayout() {

    View child = DownloadAlertController.getListView(controller).getChildAt(0);
    if (child != null) {
      int modeH = -3;
      int h = child.getHeight();

      // For example, a 2000 px screen at density 3 gives 1200 - 420 = 780. A 1000 px child is cut
      // to 780, and a 500 px child stays at 500. With no first child, nothing is set.
      int maxHeight = (int) (DensityUtil.getScreenHeight(DownloadAlertController.getContext(controller)) * 0.6f - DensityUtil.dp2px(DownloadAlertController.getContext(controller), 140f));
      if (h > maxHeight) {
        h = maxHeight;
      }
      ViewHeightSetter.setHeight(DownloadAlertController.getListView(controller), modeH, h);
    }
  }
}
