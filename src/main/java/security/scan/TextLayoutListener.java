/*
 * One-shot layout listener. It copies the ShadowText's laid-out width and height into its fields,
 * rebuilds the number and unit shaders from them, and redraws the view.
 */
package security.scan;

import android.view.ViewTreeObserver;

import com.ex.security.ShadowText;

public class TextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ShadowText shadowText;

    public TextLayoutListener(ShadowText shadowText) {
        this.shadowText = shadowText;
    }

    @Override
    public void onGlobalLayout() {
        this.shadowText.width = this.shadowText.getWidth();
        this.shadowText.height = this.shadowText.getHeight();
        ShadowText.refreshNumberShader(this.shadowText);
        ShadowText.refreshUnitShader(this.shadowText);
        this.shadowText.invalidate();
        // Removed after the first layout, so the shaders are built once with real sizes rather
        // than on every layout pass.
        this.shadowText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
