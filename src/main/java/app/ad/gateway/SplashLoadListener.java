/*
 * Receives the outcome of SplashAdManager's load request and forwards it to the manager's current
 * callback, keeping only the error code and dropping the message.
 */
package app.ad.gateway;

import android.view.View;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashLoadListener implements TTAdNative.SplashAdListener {
    
    public final SplashAdManager owner;
    
    public SplashLoadListener(SplashAdManager owner) {
        this.owner = owner;
    }
    
    @MainThread
    @Override
    public void onError(int code, String message) {
        if (SplashAdManager.getListener(owner) != null) {
            SplashAdManager.getListener(owner).onError(code);
        }
    }

    @MainThread
    @Override
    public void onTimeout() {
        if (SplashAdManager.getListener(owner) != null) {
            SplashAdManager.getListener(owner).onTimeout();
        }
    }

    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd splashAd) {
        // A load that succeeds but has no ad object is reported as onNoAd rather than as an error.
        if (splashAd == null) {
            if (SplashAdManager.getListener(owner) != null) {
                SplashAdManager.getListener(owner).onNoAd();
            }
            return;
        }
        // The interaction adapter is attached before the view is handed out, so show and click
        // events from that view reach the callback.
        splashAd.setSplashInteractionListener(new SplashInteractionAdapter(this));
        final View splashView = splashAd.getSplashView();
        if (SplashAdManager.getListener(owner) != null) {
            SplashAdManager.getListener(owner).onSplashViewReady(splashView);
        }
    }
}
