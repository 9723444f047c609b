/*
 * One-shot global-layout listener: on the first layout pass it unregisters the listener that
 * AScrollableView.getGlobalLayoutListener returns, then calls setSelection with the stored
 * selectionPosition.
 */
package app.ui.effects;

import android.view.ViewTreeObserver;

import com.special.widgets.view.AScrollableView;

public class ScrollToSelectionListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	public final AScrollableView view;
	
	public ScrollToSelectionListener(AScrollableView view) {
		this.view = view;
	}

    @Override
    public void onGlobalLayout() {
        // Layout at first time.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(AScrollableView.getGlobalLayoutListener(view));
        // Unregistering first keeps later layout passes from resetting the selection again.
        view.setSelection(view.selectionPosition);
    }
}
