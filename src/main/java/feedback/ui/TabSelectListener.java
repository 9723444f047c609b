/*
 * Selects the tab at a fixed position: the strip's tabClickListener, when set, is told first, and
 * then the pager moves to that same position.
 */
package feedback.ui;

import android.view.View;

import com.special.setting.feedback.widget.PagerSlidingTabStrip;

public class TabSelectListener implements View.OnClickListener {
    public final PagerSlidingTabStrip strip;
    public final int position;

    public TabSelectListener(PagerSlidingTabStrip strip, int position) {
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
