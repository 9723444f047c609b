/*
 * Sizes a PercentShadowText once its layout is known. On a layout pass it records the view's width
 * and height. If both are positive and the scale lies between 0 and 1, it unregisters itself, sets
 * the maximum text size from the smaller side times the scale, rebuilds both shaders, and redraws.
 */
package app.boost.counter;

import android.view.ViewTreeObserver;

import com.ex.boost.PercentShadowText;

public class ShadowTextLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

    public final PercentShadowText text;

    public ShadowTextLayoutListener(PercentShadowText percent) {
        text = percent;
    }

    public void onGlobalLayout() {
        // A positive number width means a width was already recorded, so later passes return here.
        if (PercentShadowText.getNumberWidth(text) > 0f)
            return;
        PercentShadowText.setNumberWidth(text, text.getWidth());
        text.viewHeight = text.getHeight();
        // The listener is removed only when every check passes, and so is the sizing below.
        if (Float.compare(PercentShadowText.getScaleSize(text), 0.0F) >= 0
            && Float.compare(PercentShadowText.getScaleSize(text), 1.0F) <= 0
            && PercentShadowText.getNumberWidth(text) > 0.0F
            && text.viewHeight > 0.0F) {
            text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            // For example, width 200, height 120 and scale 0.5 give a maximum text size of 60.
            text.setMaxTextSize((int) ((Math.min(PercentShadowText.getNumberWidth(text), text.viewHeight) * PercentShadowText.getScaleSize(text))));
            PercentShadowText.updateNumberShader(text);
            PercentShadowText.updateUnitShader(text);
            text.invalidate();
        }
    }
}
