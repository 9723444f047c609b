/*
 * UI-thread step posted by ScanStatusTimerTask: writes the ScanningItem's next dots text into the
 * header's suffix view.
 */
package app.recovery.classify.popup;

/**
 * 刷新扫描后缀文字
 */
public class ScanStatusRunnable implements Runnable {
    public final ScanStatusTimerTask task;

    public ScanStatusRunnable(ScanStatusTimerTask task) {
        this.task = task;

    }

    @Override
    public void run() {
        ResultAdapter.HeadHolder.getSuffixText(task.head).setText(task.info.nextDots());

    }
}
