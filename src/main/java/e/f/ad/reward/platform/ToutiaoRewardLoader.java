/*
 * Loads and plays Toutiao mediation reward videos for one position id. doLoad runs on the pool
 * thread and rejects an empty posId. It requests at once if the SDK config is loaded, and
 * otherwise registers a ToutiaoConfigCallback that requests later. requestAd creates a new
 * TTRewardAd each time and reuses one video option and one slot builder per loader. The inner
 * ToutiaoRewardAd shows through the loader's latest TTRewardAd and shares the loader's playback
 * listener with every other ad it created.
 */
package e.f.ad.reward.platform;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.special.base.application.BaseApplication;

import app.ads.AdTimeouts;
import e.f.ad.reward.api.DownloadListener2;
import e.f.ad.reward.api.RewardAdListener;
import e.f.ad.reward.api.RewardAdLoadListener;
import e.f.ad.reward.base.BaseRewardAd;

public class ToutiaoRewardLoader extends BaseRewardLoader {

    /**
     * Read through listenerOf by ToutiaoRewardListener at each playback event; set by
     * ToutiaoRewardAd.setListener or assignListener.
     */
    public RewardAdListener listener;

    public String posId;
    public String appId;

    /**
     * TT 激励广告对象
     */
    public TTRewardAd rewardAd;
    public TTVideoOption videoOption;
    public AdSlot.Builder  slotBuilder;
    public Context context;

    public ToutiaoRewardLoader(Context context, String appId, String posId) {
        this.posId = posId;
        this.appId = appId;
        this.context = context;
    }

    // 供回调类访问字段与加载方法的静态方法
    public static String posIdOf(ToutiaoRewardLoader loader) {
        return loader.posId;
    }

    public static String appIdOf(ToutiaoRewardLoader loader) {
        return loader.appId;
    }

    public static RewardAdListener listenerOf(ToutiaoRewardLoader loader) {
        return loader.listener;
    }

    public static TTRewardAd rewardAdOf(ToutiaoRewardLoader loader) {
        return loader.rewardAd;
    }

    public static void loadWithId(ToutiaoRewardLoader loader, String adId, RewardAdLoadListener callback) {
        loader.requestAd(adId, callback);
    }

    @Override
    public void doLoad(boolean isAutoPlay, int func, RewardAdLoadListener callback) {
        if (TextUtils.isEmpty(this.posId)) {
            // The caller's callback must be non-null here; it gets error 10009 and nothing is
            // requested.
            callback.onError(10009, "parameter id is empty in tian ma config");
            return;
        }
        if (TTAdsSdk.configLoadSuccess()) {
            requestAd(posId, callback);
        } else {
            // The config callback keeps the load callback and calls requestAd with posId when its
            // configLoad is invoked.
            TTAdsSdk.registerConfigCallback(new ToutiaoConfigCallback(this, callback));
        }
    }

    public static RewardAdListener assignListener(ToutiaoRewardLoader loader, RewardAdListener listener) {
        loader.listener = listener;
        return listener;
    }

    public final void requestAd(String adId, RewardAdLoadListener callback) {
        // This replaces any earlier TTRewardAd, so ads from earlier loads of this loader show
        // through the newer object.
        rewardAd = new TTRewardAd(BaseApplication.getAppContext(), adId);
        videoOption = buildVideoOption();
        // videoOption is assigned before buildSlot runs, so the slot uses that same option. On a
        // second request both builders return the cached objects, and only build() produces a
        // fresh slot.
        slotBuilder = buildSlot();
        rewardAd.loadRewardAd(slotBuilder.build(), new ToutiaoLoadCallback(this, callback));
    }

    public final TTVideoOption buildVideoOption() {
        // Returns the cached option when present; otherwise the first call makes a muted option,
        // which requestAd then stores.
        if (this.videoOption != null) {
            return this.videoOption;
        } else {
            return new TTVideoOption.Builder()
                    .setMuted(true)
                    .build();
        }
    }

    public final AdSlot.Builder buildSlot() {
        if (this.slotBuilder != null) {
            return this.slotBuilder;
        } else {
            // Covers a call to buildSlot before any requestAd; the option made here is stored so
            // later requests reuse it.
            if (videoOption == null) {
                videoOption = buildVideoOption();
            }
            return new AdSlot.Builder()
                    .setTTVideoOption(videoOption)
                    .setSupportDeepLink(true)
                    .setAdStyleType(1)
                    .setOrientation(1);
        }
    }

    @Override
    public byte getAdSource() {
        return 6;
    }

    class ToutiaoRewardAd extends BaseRewardAd {

        ToutiaoRewardAd(String adId, String posId) {
            // Type 0 is normalized to 1 by the base constructor.
            super(adId, posId, 0);
        }

        /**
         * 所属的加载器
         */
        ToutiaoRewardLoader getLoader() {
            return ToutiaoRewardLoader.this;
        }

        @Override
        public int getPlatformCode() {
            return 8009;
        }

        @Override
        public byte getAdSource() {
            return 6;
        }

        @Override
        public void bindDownloadListener(final DownloadListener2 downloadListener) {
            /*ignore*/
        }

        @Override
        public void show(Activity activity) {
            if (rewardAd != null) {
                // Each show gets a new ToutiaoRewardListener that routes events back to this ad's
                // loader. Consumption is marked even if no TTRewardAd exists.
                rewardAd.showRewardAd(activity, new ToutiaoRewardListener(this));
            }
            this.markConsumed();
        }

        @Override
        public boolean canShow(boolean isFront) {
            if (isConsumed()) {
                return false;
            }
            if (isFront) {
                return this.isUsable();
            }
            return this.isFresh();
        }

        public final boolean isUsable() {
            // This needs a showTime recorded within AdTimeouts.thirtyHoursMillis. While showTime
            // is still 0 the check fails, so a front show depends on the cache callback having
            // run.
            return this.isFresh() && System.currentTimeMillis() - getShowTime() < AdTimeouts.thirtyHoursMillis;
        }

        public final boolean isFresh() {
            return System.currentTimeMillis() - getCreateTime() < AdTimeouts.thirtyHoursMillis;
        }

        @Override
        public void setListener(RewardAdListener listener) {
            ToutiaoRewardLoader.this.listener = listener;
        }

        @Override
        public String getStatsTag() {
            return "com.tt.ms.ad";
        }

        @Override
        public int getInteractionType() {
            // Always 5, whatever the SDK ad is.
            return 5;
        }
    }
}
