/*
 * Describes one loaded native ad: its text, images, size and type. It binds a call-to-action view
 * so a NativeAdInteraction hears of binding, data changes and clicks, and it has hooks for pause,
 * resume and destroy.
 */
package app.ad.gateway.callback;

import android.view.View;

import app.sdk.ad.framework.view.AdContainer;

public interface AdData {
    int getInteractionType();

    int getAdStyle();

    AdContainer getAdSource();
    
    String getIconUrl();
    
    String getImageUrl2();
    
    String getTitle();
    
    String getDescription();
    
    String getButtonText();
    
    int getImageMode();
    
    int getAdType();
    
    String getAdTitle();

    int getHeight();

    int getWidth();

    String getAdId();
    
    void bindView(View ctaView, final NativeAdInteraction nativeAdInteraction);
    
    void onPause();
    
    void onResume();
    
    void onDestroy();
}
