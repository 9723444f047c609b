/*
 * Runnable that, unless the controller is detached, asks it to schedule a refresh 1000 ms later;
 * when detached it does nothing.
 */
package app.news.feed;

/**
 * 延迟加载任务 - 未分离时 1 秒后触发加载
 *
 */
public class DelayedLoadTask implements Runnable {
    public final NewsFeedController outer;  // 外部类引用

    public DelayedLoadTask(NewsFeedController outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (!outer.isDetached()) {
            // 以 1000ms 延迟调度加载
            outer.postRefresh(1000L);
        }
    }
}
