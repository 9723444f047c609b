/*
 * Waits for the first global layout pass in which the PercentArcView has a nonzero height, runs
 * its arc setup and then unregisters itself. Zero-height passes leave it registered.
 */
package app.ui.effects;

import android.view.ViewTreeObserver;

import com.special.widgets.view.PercentArcView;

public class ArcLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    
    public final PercentArcView arcView;

    public ArcLayoutListener(PercentArcView arcView){
        this.arcView = arcView;
    }
    
    @Override
    public void onGlobalLayout() {
        if (arcView.getHeight() == 0) {
            return;
        }
        PercentArcView.setupArc(arcView);
        arcView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
