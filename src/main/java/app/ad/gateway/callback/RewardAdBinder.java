package app.ad.gateway.callback;

import android.app.Activity;

import ad.callback2.DownloadCallback;
import ad.callback2.AdData;
import ad.callback2.FullScreenAdListener;

/**
 * Every method except getInteractionType is told which AdData it acts on.
 */
public interface RewardAdBinder {
    void showAd(Activity activity, AdData adData);

    void bindDownloadListener(DownloadCallback downloadCallback, AdData adData);

    void bindInteractionListener(FullScreenAdListener fullScreenAdListener, AdData adData);
    
    int getInteractionType();
}
