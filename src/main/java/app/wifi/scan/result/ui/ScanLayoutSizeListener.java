package app.wifi.scan.result.ui;

import android.view.ViewTreeObserver;

public class ScanLayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SpeedTestPage owner;

    public ScanLayoutSizeListener(SpeedTestPage owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters before reading, so the width and height are stored once, after the first
        // layout pass.
        SpeedTestPage.getSpeedTestLayout(this.owner).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        SpeedTestPage.setPendingDelay(this.owner, SpeedTestPage.getSpeedTestLayout(this.owner).getMeasuredWidth());
        SpeedTestPage.setLastSignal(this.owner, SpeedTestPage.getSpeedTestLayout(this.owner).getMeasuredHeight());
    }
}
