/*
 * Receives load outcomes from SplashAdLoadCallback and display events from SplashAdListenerAdapter
 * for one SplashAdLoader request.
 */
package app.ad.splash;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.splash.TTSplashAd;

public interface SplashAdListener {
    void onAdClicked();

    void onAdDismiss();

    void onAdLoaded(TTSplashAd ad);

    void onAdShow();

    void onAdSkip();

    void onAdTimeout();

    void onSplashAdLoadFail(AdError error);
}
