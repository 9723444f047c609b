/*
 * Notifies the ScanningShieldView's finish listener, if one is set, when the attached animation
 * ends. Start and repeat are ignored, and no state on the view is changed.
 */
package app.ui.effects;

import android.view.animation.Animation;

import com.special.widgets.view.ScanningShieldView;

public class ScanningShieldEndListener implements Animation.AnimationListener {

    public final ScanningShieldView view;
    
    public ScanningShieldEndListener(ScanningShieldView view){
        this.view = view;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        if (ScanningShieldView.getFinishListener(view) != null) {
            ScanningShieldView.getFinishListener(view).onFinish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
