package app.recovery.ui;

public class ScrollCallback implements ScrollStateTracker.ScrollCallback {
    public ScrollCallback(PhotoScanManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScrollStart() {
        AppLog.debug("dev", "--------------开始滚动");
        // Cancels any pending 2004 dispatch so the state isn't pushed during a scroll.
        PhotoScanManager.getHandler(manager).removeMessages(2004);
        PhotoScanManager.setPageSize(manager, PhotoScanManager.getState(manager));
    }

    @Override
    public void onScrollStop(long time) {
        AppLog.debug("dev", "--------------停止滚动滚动，滚动时长：" + time);
        // Only when the page size is 1. Scrolls of 3000 ms or more reschedule after 500 ms;
        // shorter scrolls reschedule after 2000 ms.
        if (PhotoScanManager.getPageSize(manager) == 1) {
            if (time >= 3000) {
                PhotoScanManager.scheduleScanOf(manager, 500L);
            } else {
                PhotoScanManager.scheduleScanOf(manager, 2000L);
            }
        }
    }

    public final PhotoScanManager manager;
}
