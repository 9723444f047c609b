/*
 * Handles a click on the tab at a fixed position: it first notifies the strip's tabClickListener
 * if one is set, then moves the strip's pager to that position. The stored position must match the
 * tab's index.
 */
package feedback.ui;

import android.view.View;

import com.special.setting.feedback.widget.PagerSlidingTabStrip;

public class TabButtonClickListener implements View.OnClickListener {
    public final PagerSlidingTabStrip strip;
    public final int position;

    public TabButtonClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.strip.tabClickListener != null) {
            this.strip.tabClickListener.onTabClick(this.position);
        }
        PagerSlidingTabStrip.getPager(this.strip).setCurrentItem(this.position);
    }
}
