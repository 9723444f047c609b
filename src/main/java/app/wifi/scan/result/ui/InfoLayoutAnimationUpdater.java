/*
 * Drives the info list's shift animation frame by frame. Each frame moves every live item by the
 * animated fraction times the item height. It fades the first item in and the fifth out, and marks
 * the fifth for removal by InfoItemRemoveAnimListener at the end.
 */
package app.wifi.scan.result.ui;

import android.animation.ValueAnimator;

import com.special.wifi.lib.antivirus.scan.network.ui.WiFiScanInfoItemLayout;
import com.special.wifi.lib.antivirus.scan.network.ui.WiFiScanInfoLayout;

import java.lang.ref.WeakReference;

public class InfoLayoutAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WiFiScanInfoLayout layout;

    public InfoLayoutAnimationUpdater(WiFiScanInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Example: with an item height of 120 and a fraction of 0.5, every item gets a translation
        // of 60.
        float offset = WiFiScanInfoLayout.getItemHeight(this.layout) * floatValue;
        int size = WiFiScanInfoLayout.getItemRefs(this.layout).size();
        for (int i = 0; i < size; i++) {
            WiFiScanInfoItemLayout itemLayout = (WiFiScanInfoItemLayout) ((WeakReference) WiFiScanInfoLayout.getItemRefs(this.layout).get(i)).get();
            if (itemLayout != null) {
                itemLayout.setTranslationY(offset);
                if (i == 0) {
                    itemLayout.setAlpha(floatValue);
                } else if (i == 4) {
                    // Set on each frame while index 4 is alive; with fewer than five items nothing
                    // is marked.
                    WiFiScanInfoLayout.setRemoveIndex(this.layout, i);
                    itemLayout.setAlpha(1.0f - floatValue);
                }
            }
        }
    }
}
