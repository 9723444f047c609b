/*
 * Runnable that applies the outcome of a load-more request to the controller's refresh view and
 * adapter. Exactly one branch runs: retry, no more content, or normal data. Only the normal branch
 * appends items. The first two post a load-more event instead.
 */
package app.news.feed;

import news.cache.LoadResult;
import event.EventPoster;

import java.util.List;

/**
 * LoadFinishTask - 加载完成后的 UI 处理任务
 *
 */
public class LoadFinishTask implements Runnable {
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final NewsFeedController outer;  // 外部类引用
    /**
     * Checked in order: needsRetry wins over isNoMoreContent when both are true.
     */
    public final LoadResult result;  // 加载结果
    /**
     * Raw list, appended to the adapter only in the normal-data branch.
     */
    public final List items;  // 数据列表

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public LoadFinishTask(NewsFeedController outer, LoadResult result,
                          List items) {
        this.outer = outer;
        this.result = result;
        this.items = items;
    }

    // -------------------------------------------------------------------------
    // Overrides / Implements
    // -------------------------------------------------------------------------

    @Override
    public void run() {
        if (result.needsRetry()) {
            // 需要重试 - 重置刷新状态并发送事件
            outer.refreshView.setLoadingMore(false);
            // -1 signals a retry and 0 signals end of content; the normal branch posts no event.
            EventPoster.postLoadMore(-1);
        } else if (result.isNoMoreContent()) {
            // 无更多内容 - 禁用加载更多并发送事件
            outer.refreshView.setLoadingMore(false);
            // Turns off further load-more attempts, so it must be turned back on elsewhere before
            // paging can resume.
            outer.refreshView.setCanLoadMore(false);
            EventPoster.postLoadMore(0);
        } else {
            // 正常数据 - 添加到适配器并停止刷新
            outer.adapter.appendItems(items);
            // Loading state is cleared after the items are appended.
            outer.refreshView.setLoadingMore(false);
        }
    }
}
