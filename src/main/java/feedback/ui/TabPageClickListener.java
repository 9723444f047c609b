/*
 * On click, reports the captured position to the strip's tabClickListener if there is one, then
 * sets that position as the pager's current item.
 */
package feedback.ui;

import android.view.View;

import com.special.setting.feedback.widget.PagerSlidingTabStrip;

public class TabPageClickListener implements View.OnClickListener {
    public final PagerSlidingTabStrip strip;
    public final int position;

    public TabPageClickListener(PagerSlidingTabStrip strip, int position) {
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
