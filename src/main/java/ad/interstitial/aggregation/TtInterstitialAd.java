/*
 * Loader for one code id of the tt platform. doLoad builds an express interstitial request through
 * the SDK's TTAdNative and hands the result to a TtAdListener, which reports to the given
 * listener. An empty code id fails at once with 10009, and no request is made.
 */
package ad.interstitial.aggregation;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.special.base.application.BaseApplication;

import ad.interstitial.api.IInterstitialLoadListener;
import app.ad.gateway.FeedAdLoader;

public class TtInterstitialAd extends BaseAggregationLoader {

    private Activity activity;
    private String placeId;
    private String codeId;

    public TtInterstitialAd(Activity activity, String placeId, String codeId) {
        this.activity = activity;
        this.placeId = placeId;
        this.codeId = codeId;
    }

    public String getPlaceId() {
        return placeId;
    }
    public String getCodeId() {
        return codeId;
    }

    @Override
    public void doLoad(boolean isPreload, IInterstitialLoadListener callback) {
        if (TextUtils.isEmpty(codeId)) {
            callback.onError(10009, "parameter id is empty in tian ma config");
            return;
        }
        // A native instance is created on every load from the application context, not from the
        // stored activity.
        TTAdNative ttAdNative = FeedAdLoader.getAdManager().createAdNative(BaseApplication.getContext());
        // One ad is requested with an accepted express view size of 270 by 405; TtAdListener uses
        // only the first ad returned.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(270, 405) //期望模板广告view的size
                .build();
        ttAdNative.loadInteractionExpressAd(adSlot, new TtAdListener(this, callback));
    }

}
