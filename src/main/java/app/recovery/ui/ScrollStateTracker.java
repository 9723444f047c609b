/*
 * Shared state for PageScrollListener: the last seen scroll state and the time the current drag
 * began. bind must run before isScrolling can return true, and isScrolling reads the
 * RecyclerView's live state rather than the stored one.
 */
package app.recovery.ui;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollStateTracker {
    public RecyclerView recyclerView;
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    public long lastScrollTime = 0;

    public interface ScrollCallback {
        void onScrollStop(long duration);
        void onScrollStart();
    }

    public void bind(RecyclerView recyclerView, ScrollCallback listener) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new PageScrollListener(this, listener));
    }

    public boolean isScrolling() {
        return recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }
}
