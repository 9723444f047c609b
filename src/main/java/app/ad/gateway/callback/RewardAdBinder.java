package app.ad.gateway.callback;

import android.app.Activity;

import ad.callback2.DownloadCallback;
import app.adsdk.fullscreen.api.FullScreenAd;
import ad.callback2.FullScreenAdListener;

/**
 * Every method except getInteractionType is told which FullScreenAd it acts on.
 */
public interface RewardAdBinder {
    void showAd(Activity activity, FullScreenAd adData);

    void bindDownloadListener(DownloadCallback downloadCallback, FullScreenAd adData);

    void bindInteractionListener(FullScreenAdListener fullScreenAdListener, FullScreenAd adData);
    
    int getInteractionType();
}
