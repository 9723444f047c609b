/*
 * One-shot global layout listener that stores the speed test layout's measured width and height
 * into the page. It removes itself first, so later layout passes do not overwrite the values.
 */
package app.wifi.scan.result.ui;

import android.view.ViewTreeObserver;

public class ScanLayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SpeedTestPage owner;

    public ScanLayoutSizeListener(SpeedTestPage owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        this.owner.speedTestLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.owner.speedTestLayoutWidth = this.owner.speedTestLayout.getMeasuredWidth();
        this.owner.speedTestLayoutHeight = this.owner.speedTestLayout.getMeasuredHeight();
    }
}
