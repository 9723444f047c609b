/*
 * Measures the result page once, just before a draw, and sizes its header from the measurements.
 * It stores the category list height, scan screen height and header height in the page's shared
 * fields, derives the header offset that ScrollListener uses, and gives both the header layout and
 * the list's spacer row the header height. It then unregisters itself, so the measuring runs for a
 * single pre-draw pass.
 */
package app.boost.scan;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.alterel.wifi.R;

public class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private final WiFiBoostResultPage owner;
    private final ViewTreeObserver observer;

    public LayoutPreDrawListener(WiFiBoostResultPage owner, ViewTreeObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        final WiFiBoostResultPage page = owner;
        // A categoryListHeight of 0 marks the page as not yet measured; once it is set, later
        // calls skip measurement.
        if (page.categoryListHeight == 0) {
            try {
                page.categoryListHeight = WiFiBoostResultPage.getCategoryList(page).getHeight();
                owner.scanViewHeight = WiFiBoostResultPage.getScanScreenView(owner).getHeight();
                owner.headerHeight = (int) WiFiBoostResultPage.getViewStub(owner).getResources().getDimension(R.dimen.intl_url_clean_url_scan_activity_header_height);
                // Offset is half the space the header container leaves inside the header, e.g. a
                // 200 px header with a 120 px container gives (200 - 120) / 2 = 40.
                owner.headerOffset = (owner.headerHeight - WiFiBoostResultPage.getRiskyUrlHeaderContainer(owner).getHeight()) / 2;

                ViewGroup.LayoutParams params = WiFiBoostResultPage.getRiskyUrlHeaderLayout(owner).getLayoutParams();
                params.height = owner.headerHeight;
                WiFiBoostResultPage.getRiskyUrlHeaderLayout(owner).setLayoutParams(params);

                // The spacer is a list row, so its params are AbsListView.LayoutParams; with the
                // header height it pushes the list's content one header height down.
                AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) WiFiBoostResultPage.getSpacerView(owner).getLayoutParams();
                layoutParams.height = owner.headerHeight;
                WiFiBoostResultPage.getSpacerView(owner).setLayoutParams(layoutParams);
            } catch (Exception e) {
                // Any exception is only printed; the listener is still removed below, so a partly
                // finished measurement is not retried.
                e.printStackTrace();
            }
        }
        // An observer that is no longer alive must not be used, so the listener is removed through
        // the category list's current observer instead.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            ViewTreeObserver viewTreeObserver = WiFiBoostResultPage.getCategoryList(owner).getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnPreDrawListener(this);
            }
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
