/*
 * On the first global layout, copies the ShadowText's current width and height into its fields and
 * rebuilds its text layout and then its shadow layer from those sizes. It then redraws and
 * unregisters itself, so this runs once even if the size is still zero.
 */
package app.ui.effects;

import android.view.ViewTreeObserver;

import com.special.widgets.view.ShadowText;

public class ShadowTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ShadowText text;
    
    public ShadowTextLayoutListener(ShadowText text){
        this.text = text;
    }
    
    @Override
    public void onGlobalLayout() {
        this.text.viewWidth = this.text.getWidth();
        this.text.viewHeight = this.text.getHeight();
        ShadowText.initTextLayout(this.text);
        ShadowText.initShadowLayer(this.text);
        this.text.invalidate();
        this.text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
