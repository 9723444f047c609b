/*
 * Loads a full-screen splash ad through the native ad SDK and reports to a single
 * SplashAdCallback. loadSplashAd gives the SDK a SplashLoadListener. That listener, and the
 * SplashInteractionAdapter it installs, read the callback through getListener at each event, so
 * whichever callback setListener last stored is the one notified.
 */
package app.ad.gateway;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.special.base.application.BaseApplication;

import app.ads.sdk.AdPosition;
import app.screen.Logger;
import app.screen.RomUtil;

public class SplashAdManager {
    /**
     * Read once when the class initializes and reused for every request.
     */
    public static final String codeId = AdPosition.getCodeId();
    public static SplashAdManager instance = null;
    public SplashAdCallback listener = null;
    
    public static SplashAdCallback getListener(SplashAdManager owner) {
        return owner.listener;
    }

    public static SplashAdManager getInstance(){
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    public void setListener(SplashAdCallback listener) {
        this.listener = listener;
    }
    public void loadSplashAd(int timeout){
        TTAdNative ad = FeedAdLoader.getAdManager().createAdNative(BaseApplication.getContext());
        Logger.debug("Splash", "开始加载头条开屏 ttAdNative:" +ad);
        // Without an ad native instance nothing is requested, and the callback, if set, gets
        // onLoadFailed.
        if (ad == null) {
            if (listener != null) {
                listener.onLoadFailed();
            }
            return;
        }
        
        ad.loadSplashAd(
                new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(

                                RomUtil.getScreenWidth(BaseApplication.getContext()),
                                RomUtil.getScreenHeight(BaseApplication.getContext()))
                        .build(),
                new SplashLoadListener(this), timeout);
    }
}
