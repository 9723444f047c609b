/*
 * Waits for the first global layout of the CPU result view, then unregisters itself so later
 * layouts do not restart anything. After that it starts the view's show animation.
 */
package cpu.ui;

import android.view.ViewTreeObserver;

import com.ex.cpu.CpuNormalActivity;

public class CpuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CpuNormalActivity activity;

    public CpuLayoutListener(CpuNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        CpuNormalActivity.getResultView(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        CpuNormalActivity.getResultView(activity).startShowAnimation();
    }
}
