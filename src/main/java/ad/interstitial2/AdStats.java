/*
 * Static helpers for interstitial bookkeeping: choosing a slot constant, counting shows per
 * position in CountStore, forwarding events to EventReporter, formatting a date, and preloading
 * through AdManager's loaders. preloadAds always loads the type-1 interstitial, then preloads the
 * full-screen PRELOAD slot only when SplashSwitch is enabled.
 */
package ad.interstitial2;

import android.text.TextUtils;

import ad.interstitial2.report.EventReporter;
import ad.interstitial2.store.CountStore;
import ad.interstitial2.store.SplashSwitch;
import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.ads.sdk.model.AdData;
import app.ad.model.AdRequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdStats {
    public static String getPreloadSlot() {
        return AdPosition.PRELOAD;
    }

    // Picks the interstitial slot by source (108 or other) and type (1 or other).
    public static String getInterstitialSlot(int source, int type) {
        // For example, source 108 with type 1 gives INTERSTITIAL_SOURCE_108_TYPE_1, while source 5
        // with type 2 gives INTERSTITIAL_DEFAULT.
        if (source == 108) {
            return type == 1 ? AdPosition.INTERSTITIAL_SOURCE_108_TYPE_1 : AdPosition.INTERSTITIAL_SOURCE_108;
        }
        return type == 1 ? AdPosition.INTERSTITIAL_TYPE_1 : AdPosition.INTERSTITIAL_DEFAULT;
    }

    // Only positions 256 and 257 are counted.
    public static void recordShowCount(int position) {
        if (position != 256) {
            if (position == 257) {
                increaseShowCount(String.valueOf(257));
            }
            return;
        }
        increaseShowCount(String.valueOf(256));
    }

    public static void reportEvent(int action, AdData adData, int position) {
        // A null adData is dropped without a report.
        if (adData != null) {
            new EventReporter().report(action, adData, position, (byte) 1);
        }
    }

    /**
     * Reads the stored count, stamps the current time, then writes count + 1 under the same key,
     * so a stored 3 becomes 4; an empty key is ignored.
     */
    public static void increaseShowCount(String key) {
        if (!TextUtils.isEmpty(key)) {
            int count = CountStore.getCount(key);
            CountStore.setLastTime(System.currentTimeMillis(), key);
            CountStore.setCount(count + 1, key);
        }
    }

    /**
     * time must not be null, since unboxing it throws; the date uses the default time zone.
     */
    public static String formatDate(Long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time.longValue()));
    }

    public static void preloadAds(int scene) {
        AdManager.getInterstitialLoader().load(AdPosition.INTERSTITIAL_TYPE_1, (AdRequestParams) null);
        if (SplashSwitch.isEnabled()) {
            String slot = getPreloadSlot();
            if (!TextUtils.isEmpty(slot)) {
                preload(slot);
            }
        }
    }

    public static void preload(String slot) {
        // EmptyAdCallback discards every load result and error.
        AdManager.getFullScreenLoader().preloadAd(slot, 1, new EmptyAdCallback());
    }
}
