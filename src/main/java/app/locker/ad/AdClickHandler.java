package app.locker.ad;

import android.view.View;

import com.special.locker.ui.BaseLockActivity;
import com.special.locker.ui.CtwzActivity;

import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdOperatorListener;
import locker.config.HostLockerPrefs;
import locker.stats.HostLockerStat;

/**
 * Handler for ad click events
 */
public class AdClickHandler implements AdOperatorListener {
    public final AdShowTask task;
    
    public AdClickHandler(AdShowTask task) {
        this.task = task;
    }
    
    @Override
    public void onOperate(int action, View view, AdData adData) {
        // action 0: ad clicked
        if (action == 0) {
            // A show time of 0 makes isAdShowExpired() true at once, so the next check is not held
            // back by the 10-second window.
            HostLockerPrefs.getInstance().setAdShowTime(0L);
            CtwzActivity.onAdClicked(task.activity);
            HostLockerStat.reportAction((byte) 8);
            // After a click, function 99 is flagged as pending on the lock activity.
            BaseLockActivity.pendingFunction = 99;
        }
    }
}
