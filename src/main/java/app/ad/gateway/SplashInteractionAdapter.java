/*
 * Forwards the SDK's splash interaction events to SplashAdManager's callback, reaching the manager
 * through the SplashLoadListener that installed this adapter. The clicked view and the interaction
 * type are dropped, and each event is skipped when no callback is set.
 */
package app.ad.gateway;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashInteractionAdapter implements TTSplashAd.AdInteractionListener {
    public final SplashLoadListener owner;

    public SplashInteractionAdapter(SplashLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // The callback is looked up when the event arrives rather than captured, so it follows
        // later setListener calls.
        if (SplashAdManager.getListener(owner.owner) != null) {
            SplashAdManager.getListener(owner.owner).onAdClicked();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if (SplashAdManager.getListener(owner.owner) != null) {
            SplashAdManager.getListener(owner.owner).onAdShow();
        }
    }

    @Override
    public void onAdSkip() {
        if (SplashAdManager.getListener(owner.owner) != null) {
            SplashAdManager.getListener(owner.owner).onAdSkip();
        }
    }

    @Override
    public void onAdTimeOver() {
        if (SplashAdManager.getListener(owner.owner) != null) {
            SplashAdManager.getListener(owner.owner).onAdTimeOver();
        }
    }
}
