/*
 * Ties a full-screen ad load to its host activity. A loaded ad is shown at once through
 * AdLoader.showAd with the stored position, slot and type. A load error is reported to
 * StatsReporter, and the activity is finished unless it is already closing. Caching is ignored.
 */
package ad.interstitial2;

import android.app.Activity;

import ad.interstitial2.report.StatsReporter;
import ad.callback2.AdData;
import ad.callback2.LoadListener;

public final class ActivityLoadCallback implements LoadListener {
    public final String slotId;
    public final int adType;
    public final Activity activity;
    public final int sourceId;

    public ActivityLoadCallback(String slotId, int adType, Activity activity, int sourceId) {
        this.slotId = slotId;
        this.adType = adType;
        this.activity = activity;
        this.sourceId = sourceId;
    }

    @Override
    public void onAdCached(AdData ad) {
    }

    @Override
    public void onAdLoaded(AdData ad) {
        AdLoader.showAd(ad, this.activity, this.sourceId, this.slotId, this.adType);
    }

    @Override
    public void onError(int code, String message) {
        new StatsReporter().report((byte) 2, this.slotId, (byte) 5, (byte) this.adType);
        // The null and isFinishing checks stop finish from being called on an absent activity or
        // on one that is already closing.
        Activity hostActivity = this.activity;
        if (hostActivity != null && !hostActivity.isFinishing()) {
            this.activity.finish();
        }
    }
}
