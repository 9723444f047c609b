/*
 * Receives what SplashAdManager's load reports: the ready splash view, the show, click, skip and
 * time-over events, and four separate failure outcomes.
 */
package app.ad.gateway;

import android.view.View;

public interface SplashAdCallback {
    public void onSplashViewReady(View splashView);
    public void onAdClicked();
    public void onAdShow();
    public void onAdSkip();
    public void onAdTimeOver();
    public void onError(int code);
    public void onTimeout();
    public void onLoadFailed();
    public void onNoAd();
}
