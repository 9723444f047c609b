/*
 * Runnable whose only work is calling attachHeaders on its controller, so that call can be posted
 * or delayed like any task.
 */
package app.news.feed;

/**
 * 刷新任务 - 转发到 attachHeaders
 *
 */
public class RefreshTask implements Runnable {
    public final NewsFeedController outer;  // 外部类引用

    public RefreshTask(NewsFeedController outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.attachHeaders();
    }
}
