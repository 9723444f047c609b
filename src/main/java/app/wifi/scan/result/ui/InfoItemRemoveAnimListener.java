/*
 * Runs when the info list's shift animation ends: it refreshes the first item, then detaches the
 * item marked for removal. InfoLayoutAnimationUpdater marks index 4 while animating. This listener
 * removes that weak reference from the list, removes its view if the item is still alive, and
 * resets the mark to -1.
 */
package app.wifi.scan.result.ui;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;
import com.special.wifi.lib.antivirus.scan.network.ui.WiFiScanInfoItemLayout;
import com.special.wifi.lib.antivirus.scan.network.ui.WiFiScanInfoLayout;

import java.lang.ref.WeakReference;

public class InfoItemRemoveAnimListener extends AnimatorListenerAdapter {
    public final WiFiScanInfoLayout layout;

    public InfoItemRemoveAnimListener(WiFiScanInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The list must hold at least one entry, since index 0 is read without a size check.
        WiFiScanInfoItemLayout itemLayout = (WiFiScanInfoItemLayout) ((WeakReference) WiFiScanInfoLayout.getItemRefs(this.layout).get(0)).get();
        if (itemLayout != null) {
            itemLayout.refresh();
        }
        if (WiFiScanInfoLayout.getRemoveIndex(this.layout) > -1) {
            WeakReference remove = (WeakReference) WiFiScanInfoLayout.getItemRefs(this.layout).remove(WiFiScanInfoLayout.getRemoveIndex(this.layout));
            if (remove != null && (itemLayout = (WiFiScanInfoItemLayout) remove.get()) != null) {
                this.layout.removeView(itemLayout);
            }
            WiFiScanInfoLayout.setRemoveIndex(this.layout, -1);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
