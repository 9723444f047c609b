/*
 * One-shot pre-draw listener that sets a layout's top and bottom padding from the message view's
 * line count. One line gets 18.5 dp, two lines are centred within 82 dp, and three or more get 15
 * dp. It removes itself after its first pass.
 */
package dialog.listener;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.util.metrics.DimenUtils2;
import com.special.widgets.dialog.controller.AlertDialogController;

public class PaddingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	public final LinearLayout layout;
	public final AlertDialogController controller;

	public PaddingPreDrawListener(AlertDialogController controller, LinearLayout layout) {
		this.controller = controller;
		this.layout = layout;
	}

	@Override
	public boolean onPreDraw() {
		final int lineCount = AlertDialogController.getMessageView(controller).getLineCount();

		if (lineCount <= 1) {
			layout.setPadding(layout.getPaddingLeft(), DimenUtils2.dpToPx(AlertDialogController.getContext(controller), 18.5f), layout.getPaddingRight(),
					DimenUtils2.dpToPx(AlertDialogController.getContext(controller), 18.5f));
		} else if (lineCount <= 2) {
			// The leftover height is split evenly. For example, if 82 dp comes to 246 px and the
			// two-line message is 120 px tall, the top and bottom padding are each 63 px.
			int v = (DimenUtils2.dpToPx(AlertDialogController.getContext(controller), 82.0f) - AlertDialogController.getMessageView(controller).getHeight()) / 2;
			layout.setPadding(layout.getPaddingLeft(), v, layout.getPaddingRight(), v);
		} else {
			layout.setPadding(layout.getPaddingLeft(), DimenUtils2.dpToPx(AlertDialogController.getContext(controller), 15.0f), layout.getPaddingRight(),
					DimenUtils2.dpToPx(AlertDialogController.getContext(controller), 15.0f));
		}
		// It unregisters from the message view's observer, so it must have been added to that same
		// observer. Returning true lets the current frame draw with the new padding.
		AlertDialogController.getMessageView(controller).getViewTreeObserver().removeOnPreDrawListener(this);
		return true;
	}
}
