/*
 * Timer task that HeadHolder.updateScanStatus schedules every 500 ms from the start; it runs on
 * the Timer thread, so it posts a ScanStatusRunnable to the suffix view instead of setting text
 * directly.
 */
package app.recovery.classify.popup;

import app.recovery.scan.ScanningItem;

import java.util.TimerTask;

/**
 * 定时刷新扫描后缀文字
 */
public class ScanStatusTimerTask extends TimerTask {
    public final ResultAdapter.HeadHolder head;
    public final ScanningItem info;

    public ScanStatusTimerTask(ResultAdapter.HeadHolder head, ScanningItem info) {
        this.head = head;
        this.info = info;
    }

    @Override
    public void run() {
        if (ResultAdapter.HeadHolder.getSuffixText(head) != null) {
            ResultAdapter.HeadHolder.getSuffixText(head).post(new ScanStatusRunnable(this));
        }
    }
}
