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
 * Backup ad callback handler
 */
public class BackupAdCallback extends AdLoadListener {
    public final CtwzActivity activity;
    
    public BackupAdCallback(CtwzActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(List<AdData> adList) {
        // Unlike the primary callback, an empty result or a failure is ignored here and the
        // activity is left unchanged.
        if (adList != null && !adList.isEmpty()) {
            Logger2.debug("Plugged_locker", "[fetchAd] 备用广告异步回调成功");
            HostLockerPrefs.getInstance().setAdShowTime(System.currentTimeMillis());
            // Reason code 9 separates backup-ad shows from primary ones (7) in the stats.
            HostLockerStat.reportActionReason((byte) 5, (byte) 9);
            CtwzActivity.showAd(activity, adList.get(0));
        }
    }
    
    @Override
    public void onError(AdError3 error) {
    }
}
