/*
 * Creates and loads a new splash ad on each call, sending display events and load results to the
 * same listener.
 */
package app.ad.splash;

import android.app.Activity;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;

import app.ads.sdk.AdPosition;

public class SplashAdLoader {
    public void loadSplashAd(Activity activity, String placementId, final SplashAdListener listener) {
        TTSplashAd ad = new TTSplashAd(activity, placementId);
        ad.setTTAdSplashListener(new SplashAdListenerAdapter(this, listener));
        // The request asks for a 1080 by 1920 image, carries network request info built from
        // AdPosition's app and code ids, and passes 5000 as the load timeout.
        ad.loadAd((new AdSlot.Builder()).setImageAdSize(1080, 1920).build() ,
                new PangleNetworkRequestInfo(AdPosition.getAppId(), AdPosition.getCodeId()), 
                new SplashAdLoadCallback(this, listener, ad),
                5000);
    }
}
