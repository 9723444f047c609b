/*
 * Layout listener tied to the feedback fragment; onGlobalLayout is empty, so layout passes trigger
 * nothing here.
 */
package e.p.feedback.add;

import android.view.ViewTreeObserver;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FeedbackFragment fragment;

    public GlobalLayoutListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
    }
}
