/*
 * Adds a bounds check and a page-type lookup to the page adapter, and exposes a drawable id for a
 * red dot icon.
 */
package feedback.ui;

import com.special.setting.R;

public class RedDotPagerAdapter extends FeedbackPagerAdapter {
    public static final int REDDOT_ICON = R.drawable.set_in_push_btn_reddot;

    public final boolean isValidPosition(int position) {
        if (position < 0 || position >= this.pages.size()) {
            return false;
        }
        return true;
    }

    /**
     * Returns -1 for any position outside 0..size-1, e.g. position 3 when there are three pages.
     */
    public int getPageType(int position) {
        if (!isValidPosition(position)) {
            return -1;
        }
        return this.pages.get(position).type;
    }
}
