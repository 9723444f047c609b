package e.p.egg;

import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

/**
 * Enables the egg dialog's buttons, posted a moment after it shows so that the taps that opened
 * it press none of them.
 */
public class DisplayInfo implements Runnable {
    public final WeakReference<LinearLayout> layoutRef;

    public DisplayInfo(WeakReference<LinearLayout> layoutRef) {
        this.layoutRef = layoutRef;
    }

    @Override
    public void run() {
        LinearLayout layout = layoutRef.get();
        if (layout == null) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setEnabled(true);
        }
    }
}
