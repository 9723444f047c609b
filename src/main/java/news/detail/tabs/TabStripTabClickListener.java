/*
 * Click listener bound to one tab index: it marks the strip as tab-clicked, then moves the pager
 * to that page, animated or not according to the strip's smooth-scroll setting.
 */
package news.detail.tabs;

import android.view.View;

import com.cm.content.almelor.ui.indicator.PagerSlidingTabStrip;

public class TabStripTabClickListener implements View.OnClickListener {
    public final PagerSlidingTabStrip strip;
    public final int tabIndex;

    public TabStripTabClickListener(PagerSlidingTabStrip strip, int tabIndex) {
        this.strip = strip;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        PagerSlidingTabStrip.setTabClicked(this.strip, true);
        PagerSlidingTabStrip.getPager(this.strip).setCurrentItem(this.tabIndex, PagerSlidingTabStrip.isSmoothScroll(this.strip));
    }
}
