/*
 * Drives the result page's collapsing header from list scrolling. While the first row is on
 * screen, the header container and header layout move up and fade in proportion to how far that
 * row has scrolled. Once the first row leaves, both are hidden and the separate header title is
 * shown instead.
 */
package app.boost.scan;

import android.view.View;
import android.widget.AbsListView;

public class ScrollListener implements AbsListView.OnScrollListener {

    private final WiFiBoostResultPage owner;

    public ScrollListener(final WiFiBoostResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int state) {
    }

    @Override
    public void onScroll(final AbsListView listView, final int visibleItem, final int visibleItemCount, final int totalItemCount) {
        // Nothing happens while the list has no rows or while the page is resolving.
        if (WiFiBoostResultPage.getCategoryList(owner).getChildAt(0) != null && !WiFiBoostResultPage.isResolving(owner)) {
            // The first child's top is 0 or negative as it scrolls off, so negating it gives the
            // distance scrolled in pixels.
            int top = -WiFiBoostResultPage.getCategoryList(owner).getChildAt(0).getTop();
            if (WiFiBoostResultPage.getCategoryList(owner).getFirstVisiblePosition() == 0) {
                WiFiBoostResultPage.getHeaderTitle(owner).setVisibility(View.INVISIBLE);
                final float headHeight = this.owner.headerHeight;
                // Fraction of the header height scrolled, e.g. 50 px of a 200 px header gives
                // 0.25; with a header offset of 40 both views move up 0.25 * 40 * 1.5 = 15 px and
                // alpha becomes 0.75.
                final float y = top / headHeight;
                WiFiBoostResultPage.getRiskyUrlHeaderContainer(owner).setTranslationY(-y * this.owner.headerOffset * 1.5f);
                WiFiBoostResultPage.getRiskyUrlHeaderLayout(this.owner).setTranslationY(-y * this.owner.headerOffset * 1.5f);
                float alpha = 1 - y;
                // Past one header height y exceeds 1 and 1 - y would go negative, so alpha is
                // floored at 0.05 and the header never fully vanishes while row 0 is visible.
                if (alpha < 0.05f) {
                    alpha = 0.05f;
                }
                WiFiBoostResultPage.getRiskyUrlHeaderContainer(owner).setAlpha(alpha);
                WiFiBoostResultPage.getRiskyUrlHeaderLayout(this.owner).setAlpha(alpha);
            } else {
                // With row 0 off screen, the offsets go back to 0 and alpha 0 hides both views
                // without moving them.
                WiFiBoostResultPage.getHeaderTitle(owner).setVisibility(View.VISIBLE);
                WiFiBoostResultPage.getRiskyUrlHeaderLayout(this.owner).setTranslationY(0);
                WiFiBoostResultPage.getRiskyUrlHeaderLayout(this.owner).setAlpha(0);
                WiFiBoostResultPage.getRiskyUrlHeaderContainer(this.owner).setTranslationY(0);
                WiFiBoostResultPage.getRiskyUrlHeaderContainer(this.owner).setAlpha(0);
            }
        }
    }
}
