package app.wifi.scan.result.ui;

import android.view.ViewTreeObserver;

public class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SpeedTestPage owner;

    public LayoutSizeListener(SpeedTestPage owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the size is stored only once. A global layout listener otherwise fires
        // on every layout pass.
        SpeedTestPage.getTitleLayout(this.owner).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Measured sizes are valid only after layout.
        SpeedTestPage.setLastPacketLoss(this.owner, SpeedTestPage.getTitleLayout(this.owner).getMeasuredWidth());
        SpeedTestPage.setLastPing(this.owner, SpeedTestPage.getTitleLayout(this.owner).getMeasuredHeight());
    }
}
