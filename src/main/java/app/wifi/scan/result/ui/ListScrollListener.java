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
		if (ScanResultController.getThreatList(owner).getChildAt(0) == null) {
			return;
		}
		int yOffset = -ScanResultController.getThreatList(owner).getChildAt(0).getTop();
		if (ScanResultController.getThreatList(owner).getFirstVisiblePosition() == 0) {
			ScanResultController.getTitleLabel(owner).setVisibility(View.INVISIBLE);
			float alpha = (float) yOffset / owner.scanFlags;
			ScanResultController.getHeaderLayout(owner).setTranslationY(
					-alpha * owner.pendingCount * 1.5f);
			alpha = 1 - alpha;
			alpha = (alpha < 0.05f) ? 0.05f : alpha;
			ScanResultController.getHeaderLayout(owner).setAlpha(alpha);
		} else {
			ScanResultController.getTitleLabel(owner).setVisibility(View.VISIBLE);
			ScanResultController.getHeaderLayout(owner).setTranslationY(0);
			ScanResultController.getHeaderLayout(owner).setAlpha(0);
		}
	}
}
