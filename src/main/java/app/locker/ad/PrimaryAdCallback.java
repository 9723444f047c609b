package app.locker.ad;

import com.special.locker.ui.CtwzActivity;

import java.util.List;

import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdError3;
import app.ads.sdk.request.listener.AdLoadListener;
import app.screen.Logger2;
import locker.config.HostLockerPrefs;
import locker.stats.HostLockerStat;

/**
 * Primary ad callback handler
 */
public class PrimaryAdCallback extends AdLoadListener {
    public final CtwzActivity activity;
    
    public PrimaryAdCallback(CtwzActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(List<AdData> adList) {
        // A null or empty list is handled the same as onError, so the activity takes its
        // failure path.
        if (adList == null || adList.isEmpty()) {
            CtwzActivity.onAdLoadFailed(activity);
        } else {
            Logger2.debug("Plugged_locker", "[fetchAd] 广告异步回调成功");
            // The show time is stamped before display; isAdShowExpired() measures its 10-second
            // window from this value.
            HostLockerPrefs.getInstance().setAdShowTime(System.currentTimeMillis());
            HostLockerStat.reportActionReason((byte) 5, (byte) 7);
            // Only the first ad in the list is shown.
            CtwzActivity.showAd(activity, adList.get(0));
        }
    }
    
    @Override
    public void onError(AdError3 error) {
        Logger2.debug("Plugged_locker", "[fetchAd] 广告异步回调失败");
        CtwzActivity.onAdLoadFailed(activity);
    }
}
