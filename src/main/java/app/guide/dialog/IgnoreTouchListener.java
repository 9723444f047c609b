/*
 * Touch listener that returns false for every event, so touches on its view are passed on and
 * handled as usual.
 */
package app.guide.dialog;

import android.view.MotionEvent;
import android.view.View;

public class IgnoreTouchListener implements View.OnTouchListener {
    public final BackDozeGuideDialog guide;

    /**
     * @param guide the guide dialog
     */
    public IgnoreTouchListener(BackDozeGuideDialog guide) {
        this.guide = guide;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
