/*
 * Applies the PercentArcView's pending goal through setGoal and then resets the pending value to
 * -1. Nothing happens while the view's Activity is finishing.
 */
package app.ui.effects;

import app.util.metrics.ActivityChecker;

import com.special.widgets.view.PercentArcView;

public class ArcGoalRunnable implements Runnable{

    public final PercentArcView arcView;
    
    public ArcGoalRunnable(PercentArcView arcView){
        this.arcView = arcView;
    }
    
    @Override
    public void run() {
        if (ActivityChecker.isActivityFinishing(arcView.getContext())) {
            return;
        }

        arcView.setGoal(PercentArcView.getPendingGoal(arcView)); 
        PercentArcView.setPendingGoal(arcView, -1);
    }
}
