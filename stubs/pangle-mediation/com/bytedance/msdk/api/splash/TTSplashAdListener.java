/* Stand-in for the mediation SDK's TTSplashAdListener (see TTAdsSdk). */
package com.bytedance.msdk.api.splash;

public interface TTSplashAdListener {
    void onAdClicked();
    void onAdDismiss();
    void onAdShow();
    void onAdSkip();
}
