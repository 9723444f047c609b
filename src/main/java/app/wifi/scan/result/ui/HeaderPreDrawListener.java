package app.wifi.scan.result.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.alterel.wifi.R;

public class HeaderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	public final ScanResultController owner;
	public final ViewTreeObserver observer;

	public HeaderPreDrawListener(ScanResultController owner,
			ViewTreeObserver observer) {
		this.owner = owner;
		this.observer = observer;
	}

	@Override
	public boolean onPreDraw() {
		if (owner.riskLevel == 0) {
			try {
				owner.riskLevel = ScanResultController.getThreatList(owner).getHeight();
				owner.threatLevel = ScanResultController.getResultContainer(owner).getHeight();
				owner.scanFlags = (owner.threatLevel * 3) / 10;
				owner.pendingCount = (owner.scanFlags - ScanResultController.getHeaderContainer(owner)
						.getHeight()) / 2;
				ViewGroup.LayoutParams p = ScanResultController.getHeaderLayout(owner).getLayoutParams();
				p.height = owner.scanFlags;
				ScanResultController.getHeaderLayout(owner).setLayoutParams(p);
				int titleHeight = ScanResultController.getResultContainer(owner).findViewById(
						R.id.title_layout).getHeight();
				AbsListView.LayoutParams resultParams = (AbsListView.LayoutParams) ScanResultController
						.getHeaderView(owner).getLayoutParams();
				resultParams.height = owner.scanFlags - titleHeight;
				ScanResultController.getHeaderView(owner).setLayoutParams(resultParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (observer.isAlive()) {
			observer.removeOnPreDrawListener(this);
		} else {
			final ViewTreeObserver tracker = ScanResultController.getThreatList(owner).getViewTreeObserver();
			if (tracker != null) {
				tracker.removeOnPreDrawListener(this);
			}
		}
		return true;
	}
}
