/*
 * Tracks one step of the scanning shield's animation queue. Start marks the view animating. End
 * clears that mark and sets the progress to 1. Then, unless the view is stopped, it removes the
 * head of the queue and tells the queue listener once the queue becomes empty.
 */
package app.ui.effects;

import android.view.animation.Animation;

import com.special.widgets.view.ScanningShieldView;

public class ScanningShieldAnimationListener implements Animation.AnimationListener {

    public final ScanningShieldView view;
    
    public ScanningShieldAnimationListener(ScanningShieldView view){
        this.view = view;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        ScanningShieldView.setAnimating(view, false);
        ScanningShieldView.setAnimProgress(view, 1.0F);
        // A null queue, an empty queue or a stopped view leaves the queue untouched and sends no
        // empty signal.
        if (ScanningShieldView.getAnimQueue(view) != null && !ScanningShieldView.isStopped(view)) {
            if (ScanningShieldView.getAnimQueue(view).size() > 0) {
                ScanningShieldView.getAnimQueue(view).remove(0);
                if (ScanningShieldView.getAnimQueue(view).size() == 0) {
                    ScanningShieldView.getQueueListener(view).onQueueEmpty();
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ScanningShieldView.setAnimating(view, true);
    }
}
