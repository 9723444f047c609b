/*
 * Fades and lifts the result header as the threat list scrolls. Once the first row leaves the
 * screen, it shows the title label instead.
 */
package app.wifi.scan.result.ui;

import android.view.View;
import android.widget.AbsListView;

public class ListScrollListener implements AbsListView.OnScrollListener {

	public final ScanResultController owner;

	public ListScrollListener(ScanResultController owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (owner.threatList.getChildAt(0) == null) {
			return;
		}
		// yOffset grows as the first visible child slides above the list's top edge.
		int yOffset = -owner.threatList.getChildAt(0).getTop();
		if (owner.threatList.getFirstVisiblePosition() == 0) {
			owner.titleLabel.setVisibility(View.INVISIBLE);
			// This is the fraction of the header scrolled away. With headerHeight 300 and offset
			// 150, alpha is 0.5, and the header rises by 0.5 × inset × 1.5. Its opacity then
			// becomes 1 − 0.5 = 0.5, clamped to at least 0.05.
			float alpha = (float) yOffset / owner.headerHeight;
			owner.headerLayout.setTranslationY(
					-alpha * owner.headerInset * 1.5f);
			alpha = 1 - alpha;
			alpha = (alpha < 0.05f) ? 0.05f : alpha;
			owner.headerLayout.setAlpha(alpha);
		} else {
			owner.titleLabel.setVisibility(View.VISIBLE);
			owner.headerLayout.setTranslationY(0);
			owner.headerLayout.setAlpha(0);
		}
	}
}
