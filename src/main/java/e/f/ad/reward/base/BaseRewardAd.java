/*
 * Holds the state shared by every reward ad: the two ids, a normalized ad type, creation and show
 * timestamps, a ready flag and a consumed flag. Subclasses supply show, listener binding and
 * canShow. The subclasses shown compare the current time against createTime and showTime to judge
 * freshness, and markConsumed stops a second show.
 */
package e.f.ad.reward.base;

import android.app.Activity;
import android.text.TextUtils;

import e.f.ad.reward.api.DownloadListener2;
import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseRewardAd implements RewardAd {

    public String adId;

    public String posId;

    public int adType;

    public BaseRewardAd(String adId, String posId, int adType) {
        this.adId = adId;
        this.adType = adType;
        this.posId = posId;
        this.createTime = System.currentTimeMillis();
        // 只接受 1 和 2，其余按 1 处理
        if (this.adType != 1 && this.adType != 2) {
            // The platform ad constructors pass 0, which lands here and is stored as 1.
            this.adType = 1;
        }
    }

    @Override
    public final String getAdId() {
        // A null or empty id is replaced by "" and stored, so this getter never returns null.
        if (TextUtils.isEmpty(adId)) {
            adId = "";
        }
        return adId;
    }

    @Override
    public final int getAdType() {
        return adType;
    }

    @Override
    public final boolean isReady() {
        return ready;
    }

    @Override
    public final String getPosId() {
        if (TextUtils.isEmpty(posId)) {
            posId = "";
        }
        return posId;
    }

    /**
     * 首次调用 recordShowTime 时记录的时间戳，0 表示尚未记录。
     */
    public long showTime;

    /**
     * 广告对象创建时的时间戳。
     */
    public long createTime;

    /**
     * 广告是否已就绪。
     */
    public boolean ready;

    /**
     * 广告是否已被展示，防止重复播放。
     */
    public AtomicBoolean consumed = new AtomicBoolean(false);

    public long getShowTime() {
        return showTime;
    }

    /**
     * 获取广告被创建时的时间戳。
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 判断广告是否已经被展示过。
     */
    public boolean isConsumed() {
        return consumed.get();
    }

    /**
     * 只在第一次调用时记录当前时间。
     */
    public final void recordShowTime() {
        // A nonzero value means a time is already recorded, so repeated calls keep the first
        // timestamp. Until the first call, showTime stays 0, and now minus showTime equals the
        // whole current time.
        if (showTime != 0L) {
            return;
        }
        showTime = System.currentTimeMillis();
    }

    /**
     * 标记广告已被展示。
     */
    public void markConsumed() {
        this.consumed.set(true);
    }

    public abstract void show(Activity activity);

    public abstract void bindDownloadListener(DownloadListener2 downloadListener2);

    public abstract void setListener(RewardAdListener listener);
}
