/*
 * One-shot global layout listener that records the title layout's measured width and height into
 * the page. It removes itself first, so later layout passes leave the stored values alone.
 */
package app.wifi.scan.result.ui;

import android.view.ViewTreeObserver;

public class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SpeedTestPage owner;

    public LayoutSizeListener(SpeedTestPage owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        this.owner.titleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.owner.titleLayoutWidth = this.owner.titleLayout.getMeasuredWidth();
        this.owner.titleLayoutHeight = this.owner.titleLayout.getMeasuredHeight();
    }
}
