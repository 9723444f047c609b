/*
 * Runnable that routes a finished read by snapshot type. A CacheQueryResult puts its items into
 * the adapter at once, and on a cache hit with items sets tryLoadParent. A LoadResult is handed to
 * postItemsDelayed, after 1000 ms when the page is visible and 0 otherwise. Any other snapshot
 * type does nothing.
 */
package app.news.feed;

import news.cache.CacheQueryResult;
import news.cache.CacheSnapshot;
import news.cache.LoadResult;

import java.util.List;

/**
 * NewsResultTask - 数据读取完成后的 UI 更新任务
 *
 */
public class NewsResultTask implements Runnable {
    public final NewsFeedController outer;  // 外部类引用
    public final CacheSnapshot snapshot;  // 缓存回复
    public final List items;  // 数据列表

    public NewsResultTask(NewsFeedController outer, CacheSnapshot snapshot,
                          List items) {
        this.outer = outer;
        this.snapshot = snapshot;
        this.items = items;
    }

    @Override
    public void run() {
        if (snapshot instanceof CacheQueryResult) {
            // Replaces adapter contents even when items is null or empty.
            outer.adapter.setItems(items);

            if (((CacheQueryResult) snapshot).isCacheHit()) {
                if (items != null && !items.isEmpty()) {
                    // Set only for a non-empty cache hit; NewsLoadTask clears it when a visible
                    // refresh finishes.
                    outer.tryLoadParent = true;

                }
            }
        } else if (snapshot instanceof LoadResult) {
            // 页面可见时延迟 1000ms 投递
            outer.postItemsDelayed(snapshot, items, outer.visible ? 1000L : 0L);
        }
    }
}
