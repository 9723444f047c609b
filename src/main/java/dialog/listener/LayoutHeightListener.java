/*
 * Global layout listener that sets the content container's height to that of its first child,
 * capped at 60% of the screen height minus 140 dp.
 */
package dialog.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.util.metrics.DimenUtils2;
import app.screen.ScreenUtils;
import com.special.widgets.dialog.controller.AlertDialogController;

public class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final AlertDialogController controller;

	public LayoutHeightListener(AlertDialogController controller) {
		this.controller = controller;
	}

	@Override
	public void onGlobalLayout() {
		View v = AlertDialogController.getContentContainer(controller).getChildAt(0);
		// An empty container keeps its current height.
		if (v != null) {
			int content = v.getHeight();
			// For example, a 2000 px screen where 140 dp comes to 420 px gives a cap of 1200 − 420
			// = 780 px, so a 1000 px child is limited to 780.
			int max = (int) (ScreenUtils.getScreenHeight(AlertDialogController.getContext(controller)) * 0.6f
					- DimenUtils2.dpToPx(AlertDialogController.getContext(controller), 140.0f));
			int retainContent = content > max ? max : content;
			ViewGroup.LayoutParams llp = AlertDialogController.getContentContainer(controller).getLayoutParams();
			llp.height = retainContent;
			AlertDialogController.getContentContainer(controller).setLayoutParams(llp);
		}
	}

}
