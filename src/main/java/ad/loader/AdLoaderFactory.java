/*
 * Chooses a concrete loader from the prefix of a config's sdkName, which is the text before the
 * first underscore.
 */
package ad.loader;

import android.content.Context;
import android.text.TextUtils;

import app.ads.sdk.feed.base.loader.BaseAdLoader;
import ad.config.model.AdConfig;
import ad.util.AdSdkUtils;
import app.ads.loader.BdAdLoader;
import app.ads.loader.GdtAdLoader;
import app.ads.loader.TtAdLoader;

public class AdLoaderFactory {

    /**
     * Returns null for a null config, an empty sdkName, an unknown prefix, a "tt" prefix when
     * AdSdkUtils.isTtSupported() is false, or any exception. For example, "gdt_feed" splits to the
     * prefix "gdt" and gives a GdtAdLoader built with posId, reqCount and adType; only the tt
     * loader also receives the context.
     */
    public static BaseAdLoader createLoader(Context context, AdConfig adConfig, int reqCount, int adType, String posId) {
        if (adConfig == null || TextUtils.isEmpty(adConfig.sdkName)) {
            return null;
        }
        try {
            String[] parts = adConfig.sdkName.split("_");
            // A name made only of underscores, such as "__", splits into an empty array and is
            // rejected here.
            if (parts.length < 1) {
                return null;
            }
            String sdkPrefix = parts[0];
            if ("bd".equals(sdkPrefix)) {
                return new BdAdLoader(posId, reqCount, adType);
            }
            if ("gdt".equals(sdkPrefix)) {
                return new GdtAdLoader(posId, reqCount, adType);
            }
            if ("tt".equals(sdkPrefix) && AdSdkUtils.isTtSupported()) {
                return new TtAdLoader(posId, context, reqCount, adType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
