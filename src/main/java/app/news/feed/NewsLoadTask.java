/*
 * Runnable that applies a refreshed item list to the controller. It replaces the adapter's items
 * only when the snapshot asks for it. When the page is visible, it also ends the refresh
 * animation, clears tryLoadParent and, for a non-empty list, posts a refresh event.
 */
package app.news.feed;

import news.cache.CacheSnapshot;
import event.EventPoster;

import java.util.List;

/**
 * NewsLoadTask - 数据处理任务
 *
 */
public class NewsLoadTask implements Runnable {
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final NewsFeedController outer;  // 外部类引用
    /**
     * Its replaceExisting flag decides whether items go into the adapter.
     */
    public final CacheSnapshot snapshot;  // 缓存回复
    public final List items;  // 数据列表

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public NewsLoadTask(NewsFeedController outer, CacheSnapshot snapshot,
                        List items) {
        this.outer = outer;
        this.snapshot = snapshot;
        this.items = items;
    }

    // -------------------------------------------------------------------------
    // Overrides / Implements
    // -------------------------------------------------------------------------

    @Override
    public void run() {
        // 需要替换时刷新适配器数据
        if (snapshot.replaceExisting) {
            // When replaceExisting is false, items are not applied here at all; a null list is
            // passed through as is.
            outer.adapter.setItems(items);
        }

        // 页面可见时停止刷新视图
        if (outer.visible) {
            // Skipped when the page is not visible, so the refresh view keeps its refreshing state
            // until a later visible run.
            outer.refreshView.finishRefresh();
            // Undoes the true that NewsResultTask sets after a cache hit with items.
            outer.tryLoadParent = false;

            // An empty or null list still finishes the refresh but posts no event.
            if (items != null && !items.isEmpty()) {
                EventPoster.postLoadRefresh(-100, outer.scenario.getByteAt1());
            }
        }
    }
}
