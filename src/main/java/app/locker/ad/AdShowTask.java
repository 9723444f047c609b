package app.locker.ad;

import com.special.locker.ui.BaseLockActivity;
import com.special.locker.ui.CtwzActivity;

import app.ads.sdk.AdManager;
import app.ads.sdk.model.AdData;
import app.ad.view.AdContainer;
import locker.config.LockerConfig;
import locker.stats.HostLockerStat;

/**
 * Task for showing ad on CtwzActivity
 */
public class AdShowTask implements Runnable {
    public final CtwzActivity activity;
    public final AdData ad;
    
    public AdShowTask(CtwzActivity activity, AdData ad) {
        this.activity = activity;
        this.ad = ad;
    }
    
    @Override
    public void run() {
        ad.setStyle(32);
        AdContainer adContainer = AdManager.getInstance().createAdView(BaseLockActivity.adContext, ad, null, null);
        // Returns silently when no view could be built; nothing is reported or shown.
        if (adContainer == null || adContainer.getView() == null) {
            return;
        }
        adContainer.setAdOperatorListener(new AdClickHandler(this));
        // The click listener is already attached, but without a container nothing is added or
        // shown.
        if (CtwzActivity.getAdContainer(activity) == null) return;
        CtwzActivity.getAdContainer(activity).removeAllViews();
        CtwzActivity.getAdContainer(activity).addView(adContainer.getView());
        // The show is reported once the view is attached, before show() is called.
        HostLockerStat.reportAction((byte) 6);
        adContainer.invoke("is_touch_click", LockerConfig.isTouchClickEnabled());
        adContainer.show();
    }
}
