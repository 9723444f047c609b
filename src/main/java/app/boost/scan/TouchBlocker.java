/*
 * Touch listener that consumes every touch on its view while the result page has an adapter that
 * is read-only; otherwise it returns false and the touch passes on.
 */
package app.boost.scan;

import android.view.MotionEvent;
import android.view.View;

public class TouchBlocker implements View.OnTouchListener {

    private final WiFiBoostResultPage owner;

    public TouchBlocker(WiFiBoostResultPage owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return owner.adapter != null && owner.adapter.readOnly;
    }
}
