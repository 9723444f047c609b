package ad.interstitial2;

import android.app.Activity;

import ad.interstitial2.report.StatsReporter;
import ad.sdk.core.AdManager;
import ad.sdk.core.platform.video.api.FullScreenVideoAd;

public class AdLoader {
    /**
     * Returns true once a load is requested, not when the ad shows; a refused load reports failure
     * code 7 and returns false.
     */
    public static boolean loadAndShow(int sourceId, String slotId, Activity activity, int adType) {
        if (AdManager.getFullScreenLoader().canLoad(slotId, true)) {
            AdManager.getFullScreenLoader().load(slotId, 1, new ActivityLoadCallback(slotId, adType, activity, sourceId));
            return true;
        }
        new StatsReporter().report((byte) 2, slotId, (byte) 7, (byte) adType);
        return false;
    }

    public static void showAd(FullScreenVideoAd ad, Activity activity, int sourceId, String slotId, int adType) {
        AdManager.getFullScreenLoader().show(activity, ad, new InterstitialAdListener(sourceId, slotId, adType, ad, activity), null);
    }
}
