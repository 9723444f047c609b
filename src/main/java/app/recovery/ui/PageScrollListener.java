/*
 * Turns RecyclerView scroll-state changes into start and stop callbacks, keeping the previous
 * state and the drag start time in the shared ScrollStateTracker.
 */
package app.recovery.ui;

import androidx.recyclerview.widget.RecyclerView;

// ==================== 滚动监听器 ====================
public class PageScrollListener extends RecyclerView.OnScrollListener {

    public final ScrollStateTracker owner;
    public final ScrollStateTracker.ScrollCallback listener;

    public PageScrollListener(ScrollStateTracker owner, ScrollStateTracker.ScrollCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Reaching idle reports the time since the last drag that began from rest; e.g. a drag at
        // 1000 ms that settles to idle at 1600 ms reports 600.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            long duration = System.currentTimeMillis() - owner.lastScrollTime;
            if (listener != null) {
                listener.onScrollStop(duration);
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Only a drag that starts from idle counts as a new scroll; a drag during settling
            // keeps the earlier start time and sends no second onScrollStart.
            if (owner.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                owner.lastScrollTime = System.currentTimeMillis();

                if (listener != null) {
                    listener.onScrollStart();
                }
            }
        }
        // Stored after the checks so that the branches above compare against the state before this
        // change.
        owner.scrollState = newState;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
