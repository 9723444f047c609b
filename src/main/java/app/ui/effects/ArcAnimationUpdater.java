/*
 * Mirrors each ValueAnimator frame onto a PercentArcView as its sweep value, turns that into a 0
 * to 100 percent and redraws the view.
 */
package app.ui.effects;

import android.animation.ValueAnimator;

import com.special.widgets.view.PercentArcView;

public class ArcAnimationUpdater implements ValueAnimator.AnimatorUpdateListener{
    
    public final PercentArcView arcView;
    
    public ArcAnimationUpdater(PercentArcView arcView){
        this.arcView = arcView;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        PercentArcView.setSweepValue(arcView, value);
        // Values outside 0 to 256 still set the sweep but skip the percent and the redraw.
        if (value < 0 || value > 256) return;
        
        // 将0~256的动画值换算为百分比
        PercentArcView.setPercent(arcView, Math.round(((float)PercentArcView.getSweepValue(arcView))/256.0F*100.0F));
        // Only 256 may show 100: for 255 the ratio is 99.6, which rounds to 100 but truncates to
        // 99, so the percent is held at 99.
        if (PercentArcView.getPercent(arcView) == 100 && 100 != (int)(value / 256.0F * 100.0F)) {
            PercentArcView.setPercent(arcView, 99);
        }
        arcView.invalidate();
    }
}
