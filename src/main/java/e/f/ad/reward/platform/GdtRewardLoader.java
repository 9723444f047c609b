/*
 * Loads and plays GDT reward videos for one position id. doLoad runs on the pool thread and either
 * rejects an empty posId with error 10009 or creates a new RewardVideoAD wired to a
 * GdtRewardListener and starts loading. The inner GdtRewardAd shows through whichever
 * RewardVideoAD the loader created last and stores its playback listener on the loader. All ads
 * from one loader therefore share one listener and one SDK object.
 */
package e.f.ad.reward.platform;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.special.base.application.BaseApplication;

import app.ads.AdTimeouts;
import e.f.ad.reward.api.DownloadListener2;
import e.f.ad.reward.api.RewardAdListener;
import e.f.ad.reward.api.RewardAdLoadListener;
import e.f.ad.reward.base.BaseRewardAd;

public class GdtRewardLoader extends BaseRewardLoader {

    /**
     * Set through GdtRewardAd.setListener or assignListener and read by GdtRewardListener at each
     * playback event; while it is null, those events are dropped.
     */
    public RewardAdListener listener;

    public String appId;
    public String posId;
    /**
     * 激励视频广告操作对象
     */
    public RewardVideoAD rewardVideoAd;
    public Context context;

    public GdtRewardLoader(Context context, String appId, String posId) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
    }

    // 供回调类访问字段的静态方法
    public static RewardAdListener listenerOf(GdtRewardLoader loader) {
        return loader.listener;
    }

    public static String appIdOf(GdtRewardLoader loader) {
        return loader.appId;
    }

    public static String posIdOf(GdtRewardLoader loader) {
        return loader.posId;
    }

    public static RewardVideoAD rewardVideoAdOf(GdtRewardLoader loader) {
        return loader.rewardVideoAd;
    }

    public static RewardAdListener assignListener(GdtRewardLoader loader, RewardAdListener listener) {
        loader.listener = listener;
        return listener;
    }

    @Override
    public void doLoad(boolean isAutoPlay, int func, RewardAdLoadListener listener) {

        if (TextUtils.isEmpty(this.posId)) {
            // The error goes straight to the caller's listener, which must be non-null here, and
            // no SDK object is created.
            listener.onError(10009, "parameter id is empty in tian ma config");
            return;
        }

        // Each call replaces the previous SDK object and uses the application context.
        rewardVideoAd = new RewardVideoAD(BaseApplication.getAppContext(), this.posId, new GdtRewardListener(this, listener), false);
        rewardVideoAd.loadAD();
    }

    @Override
    public byte getAdSource() {
        return 2;
    }

    class GdtRewardAd extends BaseRewardAd {

        GdtRewardAd(String adId, String posId) {
            // Type 0 is normalized to 1 by the base constructor.
            super(adId, posId, 0);
        }

        @Override
        public int getPlatformCode() {
            return 500;
        }

        @Override
        public byte getAdSource() {
            return 2;
        }

        @Override
        public void bindDownloadListener(final DownloadListener2 downloadListener) {
            /*ignore*/
        }

        @Override
        public void show(Activity activity) {
            if (rewardVideoAd != null) {
                rewardVideoAd.showAD();
            }
            // The ad is marked consumed even when no SDK object exists, so canShow returns false
            // afterwards either way.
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
            // While showTime is still 0 this fails, so a front show needs the cache callback to
            // have recorded a time within AdTimeouts.oneHourMillis.
            return this.isFresh() && System.currentTimeMillis() - getShowTime() < AdTimeouts.oneHourMillis;
        }

        public final boolean isFresh() {
            return System.currentTimeMillis() - getCreateTime() < AdTimeouts.oneHourMillis;
        }

        @Override
        public void setListener(RewardAdListener listener) {
            GdtRewardLoader.this.listener = listener;
        }

        @Override
        public String getStatsTag() {
            return "com.gdt.ad";
        }

        @Override
        public int getInteractionType() {
            if (rewardVideoAd != null) {
                int type = rewardVideoAd.getRewardAdType();
                // SDK type 0 maps to 1 and type 1 maps to 2; any other type, or a missing SDK
                // object, gives 5.
                if (type == 0) {
                    return 1;
                } else if (type == 1) {
                    return 2;
                }
            }
            return 5;
        }
    }
}
