/*
 * Loads GDT unified interstitial ads for one place id and wraps each result as an inner
 * GdtInterstitialAd. doLoad checks the parsed parameter id and the activity, then builds a new
 * UnifiedInterstitialAD whose callbacks go to GdtLoadListener. That listener creates the wrapper
 * ad on receive and passes display events to the loader's showListener. Because gdtAd and
 * showListener live on the loader, every wrapper ad shows through, and reports to, whatever the
 * most recent load and setShowListener left there.
 */
package ad.interstitial.aggregation;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import ad.interstitial.AdConstants;
import ad.interstitial.api.IInterstitialLoadListener;
import ad.interstitial.api.IInterstitialShowListener;
import ad.interstitial.platform.BaseInterstitialAd;
import app.screen.Logger2;

public class GdtInterstitialLoader extends BaseAggregationLoader {
    public String placeId;
    public String parameterId;
    public Activity activity;
    public UnifiedInterstitialAD gdtAd;
    public IInterstitialShowListener showListener;

    public GdtInterstitialLoader(Activity activity, String placeId, String parameterId) {
        this.activity = activity;
        this.placeId = placeId;
        this.parameterId = parseParameterId(parameterId);
    }

    /**
     * Runs on a pool thread through LoadTask and calls listener without a null check: 10009 for a
     * null or empty parameter id, 10015 for a null activity.
     */
    @Override
    public void doLoad(boolean isPreload, IInterstitialLoadListener listener) {
        if (TextUtils.isEmpty(parameterId)) {
            listener.onError(10009, "parameter id is empty in tian ma config");
            return;
        }
        if (activity == null) {
            listener.onError(10015, "load activity is null");
            return;
        }
        // Replaces gdtAd on every load, so earlier wrapper ads now show through this newer SDK ad.
        gdtAd = new UnifiedInterstitialAD(activity, parameterId, new GdtLoadListener(this, listener));
        gdtAd.loadAD();
    }

    /**
     * An inner class so that show and setShowListener act on the enclosing loader's gdtAd and
     * showListener.
     */
    class GdtInterstitialAd extends BaseInterstitialAd {

        public GdtInterstitialAd(String placeId, String sdkId) {
            super(placeId, sdkId);
        }

        /**
         * An ad that was already shown fails. Otherwise it is valid while younger than
         * EXPIRE_MILLIS: created at t, it is true at t+3,599,999 ms and false from t+3,600,000.
         */
        @Override
        public boolean canShow(boolean checkExpire) {
            if (isShown()) return false;
            return System.currentTimeMillis() - getCreateTime() < AdConstants.EXPIRE_MILLIS;
        }

        @Override
        public int getAdType() {
            return 500;
        }

        @Override
        public String getAdPlatform() {
            return "com.gdt.ad";
        }

        @Override
        public byte getAdSource() {
            return 2;
        }

        @Override
        public void setShowListener(IInterstitialShowListener listener) {
            showListener = listener;
        }

        /**
         * Marks the ad shown even when gdtAd is null, so canShow is false afterwards either way.
         */
        @Override
        public void show(Activity activity) {
            if (gdtAd != null)
                gdtAd.show(activity);
            markShown();
        }
    }

    // Keeps the part after the underscore when the configured id has the form "prefix_id"
    public final String parseParameterId(String parameterId) {
        // Examples: "abc_123" and "_123" give "123", "a_b_c" gives "b", and null passes through
        // and then fails doLoad with 10009. "abc_" splits to one element, so split[1] throws
        // ArrayIndexOutOfBoundsException.
        if (parameterId != null && parameterId.contains("_")) {
            String[] split = parameterId.split("_");
            parameterId = split[1];
        }
        Logger2.debug("parameterId:" + parameterId);
        return parameterId;
    }

    /**
     * Returns null until an ad's setShowListener has run, which is why GdtLoadListener checks it
     * before each display callback.
     */
    public static IInterstitialShowListener getShowListener(GdtInterstitialLoader loader) {
        return loader.showListener;
    }

    public static String getPlaceId(GdtInterstitialLoader loader) {
        return loader.placeId;
    }

    public static String getParameterId(GdtInterstitialLoader loader) {
        return loader.parameterId;
    }

    public static UnifiedInterstitialAD getGdtAd(GdtInterstitialLoader loader) {
        return loader.gdtAd;
    }

    public static IInterstitialShowListener setShowListener(GdtInterstitialLoader loader, IInterstitialShowListener listener) {
        loader.showListener = listener;
        return listener;
    }
}
