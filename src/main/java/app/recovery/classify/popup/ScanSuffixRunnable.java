/*
 * UI-thread step posted by ScanSuffixTimerTask: writes the ScanningItem's next message into the
 * header's status view.
 */
package app.recovery.classify.popup;

/**
 * 刷新扫描状态文字
 */
public class ScanSuffixRunnable implements Runnable {
    public final ScanSuffixTimerTask task;

    public ScanSuffixRunnable(ScanSuffixTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ResultAdapter.HeadHolder.getStatusText(task.head).setText(task.info.nextMessage());

    }
}
