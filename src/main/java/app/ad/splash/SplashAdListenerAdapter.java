/*
 * Forwards the click, dismiss, show and skip events of a loaded splash ad to the SplashAdListener
 * given to SplashAdLoader. Load results go through SplashAdLoadCallback instead.
 */
package app.ad.splash;

import com.bytedance.msdk.api.splash.TTSplashAdListener;

public class SplashAdListenerAdapter implements TTSplashAdListener {
    
    public final SplashAdLoader owner;
    public final SplashAdListener listener;

    public SplashAdListenerAdapter(SplashAdLoader owner, SplashAdListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
    
    @Override
    public void onAdClicked() {
        // The loader passes on whatever listener it was given; with a null listener, events are
        // dropped.
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdDismiss() {
        if (listener != null) {
            listener.onAdDismiss();
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdSkip() {
        if (listener != null) {
            listener.onAdSkip();
        }
    }
}
