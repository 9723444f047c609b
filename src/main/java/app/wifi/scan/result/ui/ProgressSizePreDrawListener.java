/*
 * One-shot pre-draw hook that sizes the strength test layout from the screen size reported by
 * ScreenUtils, then unregisters itself so the resize happens on a single frame.
 */
package app.wifi.scan.result.ui;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.screen.ScreenUtils;

public class ProgressSizePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SpeedTestPage owner;
    public final ViewTreeObserver vto;

    public ProgressSizePreDrawListener(SpeedTestPage owner, ViewTreeObserver vto) {
        this.owner = owner;
        this.vto = vto;
    }

    @Override
    public boolean onPreDraw() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) owner.strengthTestLayout.getLayoutParams();
        if (layoutParams != null) {
            // Width is four fifths and height three fifths of the same screen value, in integer
            // math; a value of 1080 gives 864 by 648.
            layoutParams.width = (ScreenUtils.getScreenSize(owner.activity) * 4) / 5;
            layoutParams.height = (ScreenUtils.getScreenSize(owner.activity) * 3) / 5;
            owner.strengthTestLayout.setLayoutParams(layoutParams);
        }
        // The stored observer may have died, so in that case the layout's current observer is used
        // for removal. Returning true lets this frame draw.
        if (vto.isAlive()) {
            vto.removeOnPreDrawListener(this);
        } else {
            ViewTreeObserver vto = owner.strengthTestLayout.getViewTreeObserver();
            if (vto != null) {
                vto.removeOnPreDrawListener(this);
            }
        }
        return true;
    }
}
