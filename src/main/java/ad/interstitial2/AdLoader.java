/*
 * Starts a full-screen ad for an activity only when AdManager reports the slot ready, passing an
 * ActivityLoadCallback that later calls showAd with an InterstitialAdListener. It returns true
 * when the load was started; otherwise it reports to StatsReporter and returns false.
 */
package ad.interstitial2;

import android.app.Activity;

import ad.interstitial2.report.StatsReporter;
import app.ads.sdk.AdManager;
import ad.callback2.AdData;

public class AdLoader {
    public static boolean loadAndShow(int sourceId, String slotId, Activity activity, int adType) {
        if (AdManager.getFullScreenLoader().isReady(slotId, true)) {
            AdManager.getFullScreenLoader().loadAd(slotId, 1, new ActivityLoadCallback(slotId, adType, activity, sourceId));
            return true;
        }
        new StatsReporter().report((byte) 2, slotId, (byte) 7, (byte) adType);
        return false;
    }

    public static void showAd(AdData ad, Activity activity, int sourceId, String slotId, int adType) {
        AdManager.getFullScreenLoader().showAd(activity, ad, new InterstitialAdListener(sourceId, slotId, adType, ad, activity), null);
    }
}
