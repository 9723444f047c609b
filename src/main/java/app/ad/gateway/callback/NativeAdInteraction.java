/*
 * Reports that a native ad was bound, that its data changed, or that it was clicked, each with the
 * AdData involved.
 */
package app.ad.gateway.callback;

import android.view.View;

public interface NativeAdInteraction {
    void onAdBound(View view, AdData adData);

    void onAdDataChanged(AdData adData);

    void onAdClick(View view, AdData adData);
}
