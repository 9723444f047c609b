/*
 * Adjusts scan scheduling around list scrolling: scrolling cancels pending 2004 messages and
 * records the state as page size.
 */
package app.recovery.ui;

public class ScrollCallback implements ScrollStateTracker.ScrollCallback {
    public ScrollCallback(PhotoScanManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScrollStart() {
        AppLog.debug("dev", "--------------开始滚动");
        manager.getHandler().removeMessages(2004);
        manager.setPageSize(manager.getState());
    }

    @Override
    public void onScrollStop(long time) {
        AppLog.debug("dev", "--------------停止滚动滚动，滚动时长：" + time);
        // Only a page size of 1 schedules a scan: scrolls lasting 3000 ms or more wait 500 ms,
        // shorter ones 2000 ms.
        if (manager.getPageSize() == 1) {
            if (time >= 3000) {
                manager.scheduleScan(500L);
            } else {
                manager.scheduleScan(2000L);
            }
        }
    }

    public final PhotoScanManager manager;
}
