/*
 * Reacts to a tab click by telling the strip's tabClickListener, when present, and then switching
 * the strip's pager to the position captured at construction.
 */
package feedback.ui;

import android.view.View;

import com.special.setting.feedback.widget.PagerSlidingTabStrip;

public class TabClickListener implements View.OnClickListener {
    public final PagerSlidingTabStrip strip;
    public final int position;

    public TabClickListener(PagerSlidingTabStrip strip, int position) {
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
