package app.ads.sdk.next;

import android.content.Context;

import ad.config.model.AdConfig;
import ad.loader.LogTag;
import app.ads.loader.TtMediationAdLoader;

/**
 * The feed loader through the Pangle mediation SDK (when AdNetworkUtils.isNewSdkEnabled): the
 * mediation stands for every network, so only the position's Pangle source is asked.
 */
public class NewSdkLoader extends LogTag {
    public NewSdkLoader(Context context, String posId) {
        super(context, posId);
        registerLoader("tt", new TtMediationAdLoader(posId, context, 3, 0));
    }

    public void setRequestTimeout(int timeout) {
        setTimeout(timeout);
    }

    @Override
    protected boolean accepts(AdConfig config) {
        return "tt".equalsIgnoreCase(config.getPlatform());
    }
}
