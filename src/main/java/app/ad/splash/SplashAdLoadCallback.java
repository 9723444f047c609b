/*
 * Turns the SDK's load outcome for one splash ad into SplashAdListener calls: a timeout, a failure
 * with its AdError, or a success carrying the ad.
 */
package app.ad.splash;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;

public class SplashAdLoadCallback implements TTSplashAdLoadCallback {
    public final SplashAdLoader owner;
    public final SplashAdListener listener;
    /**
     * The ad is captured at construction because the success callback takes no arguments;
     * onAdLoaded hands back this same instance.
     */
    public final TTSplashAd ad;

    public SplashAdLoadCallback(SplashAdLoader owner, SplashAdListener listener, TTSplashAd ad) {
        this.owner = owner;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onAdLoadTimeout() {
        if (listener != null) {
            listener.onAdTimeout();
        }
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        // Failures are logged whether or not a listener is set.
        Log.d("TTMSplashAdLoader", adError.message);
        if (listener != null) {
            listener.onSplashAdLoadFail(adError);
        }
    }

    @Override
    public void onSplashAdLoadSuccess() {
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }
}
