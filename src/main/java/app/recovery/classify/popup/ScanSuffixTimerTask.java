/*
 * Timer task that HeadHolder.updateScanStatus first runs after 2 seconds and then every second; it
 * posts a ScanSuffixRunnable to the status view so the text is set on the UI thread.
 */
package app.recovery.classify.popup;

import app.recovery.scan.ScanningItem;

import java.util.TimerTask;

/**
 * 定时刷新扫描状态文字
 */
public class ScanSuffixTimerTask extends TimerTask {
    public final ResultAdapter.HeadHolder head;
    public final ScanningItem info;

    public ScanSuffixTimerTask(ResultAdapter.HeadHolder head, ScanningItem info) {
        this.head = head;
        this.info = info;

    }

    @Override
    public void run() {
        if (ResultAdapter.HeadHolder.getStatusText(head) != null) {
            ResultAdapter.HeadHolder.getStatusText(head).post(new ScanSuffixRunnable(this));
        }
    }
}
