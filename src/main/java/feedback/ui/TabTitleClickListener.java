/*
 * Forwards a click for the captured position to the strip's tabClickListener when it is set, then
 * makes that position the pager's current page.
 */
package feedback.ui;

import android.view.View;

import com.special.setting.feedback.widget.PagerSlidingTabStrip;

public class TabTitleClickListener implements View.OnClickListener {
    public final PagerSlidingTabStrip strip;
    public final int position;

    public TabTitleClickListener(PagerSlidingTabStrip strip, int position) {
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
