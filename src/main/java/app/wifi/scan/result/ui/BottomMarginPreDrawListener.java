/*
 * One-shot pre-draw hook that sets the speed unit label's bottom margin from the page's dash size,
 * then unregisters itself so the change happens on a single frame.
 */
package app.wifi.scan.result.ui;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class BottomMarginPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SpeedTestPage owner;
    public final ViewTreeObserver viewTreeObserver;

    public BottomMarginPreDrawListener(SpeedTestPage owner, ViewTreeObserver viewTreeObserver) {
        this.owner = owner;
        this.viewTreeObserver = viewTreeObserver;
    }

    @Override
    public boolean onPreDraw() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.owner.speedUnit.getLayoutParams();
        if (layoutParams != null) {
            // Uses integer math to get 15% of dashSize: a dashSize of 400 gives 60, and 10 gives
            // 1.
            layoutParams.bottomMargin = (this.owner.dashSize * 15) / 100;
            this.owner.speedUnit.setLayoutParams(layoutParams);
        }
        // An observer captured earlier may no longer be alive, and removing from a dead observer
        // throws, so the label's current observer is used instead. Returning true lets this frame
        // draw.
        if (this.viewTreeObserver.isAlive()) {
            this.viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            ViewTreeObserver vto = this.owner.speedUnit.getViewTreeObserver();
            if (vto != null) {
                vto.removeOnPreDrawListener(this);
            }
        }
        return true;
    }
}
