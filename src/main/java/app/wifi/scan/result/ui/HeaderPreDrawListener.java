/*
 * Sizes the scan result header once, before the first draw, from the measured view heights, and
 * then unregisters itself. The computed sizes go into controller fields that the scroll listener
 * reads later.
 */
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
		// A listHeight of zero means the views are not yet measured. This block therefore runs
		// only until a nonzero height has been stored, and any exception inside it is only
		// printed.
		if (owner.listHeight == 0) {
			try {
				owner.listHeight = owner.threatList.getHeight();
				owner.containerHeight = owner.resultContainer.getHeight();
				// The header gets 30% of the container, and the inset is half the space left over.
				// For example, a 1000 px container gives a 300 px header, and a 200 px header
				// container then gives an inset of 50.
				owner.headerHeight = (owner.containerHeight * 3) / 10;
				owner.headerInset = (owner.headerHeight - owner.headerContainer
						.getHeight()) / 2;
				ViewGroup.LayoutParams p = owner.headerLayout.getLayoutParams();
				p.height = owner.headerHeight;
				owner.headerLayout.setLayoutParams(p);
				int titleHeight = owner.resultContainer.findViewById(
						R.id.title_layout).getHeight();
				AbsListView.LayoutParams resultParams = (AbsListView.LayoutParams) owner.headerView.getLayoutParams();
				resultParams.height = owner.headerHeight - titleHeight;
				owner.headerView.setLayoutParams(resultParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A dead observer cannot be used to remove the listener, so the list's current observer is
		// asked instead.
		if (observer.isAlive()) {
			observer.removeOnPreDrawListener(this);
		} else {
			final ViewTreeObserver tracker = owner.threatList.getViewTreeObserver();
			if (tracker != null) {
				tracker.removeOnPreDrawListener(this);
			}
		}
		return true;
	}
}
