/*
 * Loads feed ads from the ad SDK in two steps. First, onAction records the context, code id and
 * request count and makes sure the shared SDK manager exists. Then setAdListener builds the ad
 * slot and starts the load. Results come back through FeedAdLoadListener, which calls convertAds
 * to wrap each raw ad as a NativeAd and discard those that fail the image, style or interaction
 * checks. The SDK manager and the position id are static, so every instance shares them, and the
 * full-screen and reward loaders also reach the manager through getAdManager.
 */
package app.ad.gateway;

import android.content.Context;
import android.text.TextUtils;

import app.ad.gateway.callback.AdActionHandler;
import app.ad.gateway.callback.AdData;
import app.ad.gateway.callback.NativeAdLoadListener;
import app.ads.sdk.AdPosition;
import app.AdSdkHolder;
import app.cloud.store.ConfigReader;
import app.sdk.ad.util.text.TextValidator;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.special.base.application.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedAdLoader implements AdActionHandler {

    /**
     * Shared SDK manager, created once by initAdManager and reused by every loader afterwards.
     */
    public static TTAdManager adManager;
    public AdSlot adSlot;
    public Context context;
    public String codeId;

    /**
     * Position id shared by all instances. When it is set, applyAdCount reads the request count
     * from remote config instead of using the caller's value.
     */
    public static String posId;
    public int adCount;

    public static List<AdData> convertAds(FeedAdLoader loader, List<TTFeedAd> adList) {
        return loader.buildAdList(adList);
    }

    @Override
    public void onAction(Context context, String codeId, int adCount) {
        // Locks on the class because the static adManager is created lazily. A null context or
        // empty codeId returns before any field is touched.
        synchronized (FeedAdLoader.class) {
            if (context == null || TextUtils.isEmpty(codeId)) {
                return;
            }
            this.codeId = codeId;
            this.context = context;

            // Example: with no position id and a caller count of 0, the stored count is 0 and the
            // fallback below raises it to 3. With a position id set but no config reader, the
            // count is left untouched, so a fresh instance keeps 0 and also ends at 3.
            applyAdCount(adCount);

            if (this.adCount <= 0) {
                this.adCount = 3;
            }

            initAdManager();
        }
    }

    public static void setPosId(String posId) {
        FeedAdLoader.posId = posId;
    }

    // The request count comes from the remote config when a position is set, else from the caller
    public final void applyAdCount(int adCount) {
        if (TextValidator.isValid(posId)) {
            String section = "load_ad_opt_section_" + posId;
            ConfigReader reader = AdSdkHolder.getInstance().getConfigReader();
            if (reader != null) {
                this.adCount = reader.getInt(1, section, "load_ad_opt_tt_req_num_key", 1);
            }
        } else {
            this.adCount = adCount;
        }
    }

    @Override
    public void setAdListener(NativeAdLoadListener listener) {
        // This is the actual load step. It fails with error 10000 until onAction has stored a
        // context and code id and the shared manager exists.
        if (context == null || adManager == null || TextUtils.isEmpty(codeId)) {
            if (listener != null) {
                listener.onError(10000, "mContext is null or mPosId is empty");
            }
            return;
        }

        // The slot is built on the first load only. Later loads on the same instance reuse it with
        // the code id and count captured at that time.
        if (adSlot == null) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(690, 388)
                    .setAdCount(adCount)
                    .build();
        }

        // A native loader is created from the shared manager for the stored context, and results
        // go to a FeedAdLoadListener tied to this loader.
        TTAdNative adNative = adManager.createAdNative(context);
        adNative.loadFeedAd(adSlot, new FeedAdLoadListener(this, listener));
    }


    /**
     * Initializes the SDK with the app id and this app's package name, then caches its manager.
     * Later calls return the cached manager without initializing again.
     */
    public static TTAdManager initAdManager() {
        if (adManager == null) {
            TTAdSdk.init(BaseApplication.getContext(), new TTAdConfig.Builder()
                    .appId(AdPosition.getAppId())
                    .useTextureView(true)
                    // 指定广告appName
                    .appName(BaseApplication.getContext().getPackageName())
                    // 指定落地页主题
                    .titleBarTheme(1)
                    .allowShowNotify(true).allowShowPageWhenScreenLock(true).debug(false).directDownloadNetworkType(4, 3).supportMultiProcess(true).build());

            adManager = TTAdSdk.getAdManager();
        }

        return adManager;
    }

    public static TTAdManager getAdManager() {
        // The full-screen and reward loaders call this, so the SDK is initialized even if onAction
        // never ran.
        return adManager != null ? adManager : initAdManager();
    }

    public final List<AdData> buildAdList(List<TTFeedAd> adList) {
        // A null SDK list gives an empty result, which FeedAdLoadListener reports as an error.
        if (adList == null) {
            return new ArrayList<>(1);
        }
        List<AdData> result = new ArrayList<>(adList.size());
        for (TTFeedAd ttFeedAd : adList) {
            result.add(new NativeAd(ttFeedAd));
        }

        // The iterator's remove lets entries be dropped during the walk. An ad is dropped when its
        // first-image URL is empty or when either of its mapped codes is -1314.
        Iterator<AdData> iterator = result.iterator();
        while (iterator.hasNext()) {
            AdData next = iterator.next();
            if (isEmptyImageUrl(next) ||
                    isInvalidImageMode(next) ||
                    isInvalidInteraction(next)) {
                iterator.remove();
            }
        }
        return result;
    }

    /**
     * True when getIconUrl is empty; NativeAd fills that value from the first image in the SDK's
     * image list.
     */
    public final boolean isEmptyImageUrl(AdData next) {
        return next == null || TextUtils.isEmpty(next.getIconUrl());
    }

    /**
     * Checks the style code that NativeAd derives from the SDK interaction type.
     */
    public final boolean isInvalidInteraction(AdData next) {
        return next == null || next.getAdStyle() == -1314;
    }

    /**
     * Checks the code that NativeAd derives from the SDK image mode.
     */
    public final boolean isInvalidImageMode(AdData next) {
        return next == null || next.getInteractionType() == -1314;
    }
}
