package app.ads.loader;

import android.content.Context;

import app.ad.gateway.callback.AdData;

/** The Pangle feed loader as the mediation SDK's loader: the same buffer, its own listener and name. */
public class TtMediationAdLoader extends TtAdLoader {
    public TtMediationAdLoader(String placeId, Context context, int reqCount, int adType) {
        super(placeId, context, reqCount, adType);
    }

    /** The code id the mediation ad came through: the loader's own. */
    public static String resolveSlotId(TtMediationAdLoader loader, AdData ad) {
        return loader.slotId;
    }

    @Override
    public void loadAd() {
        if (ttSdkLoader == null) return;
        int remainedReqCnt;
        synchronized (adList) {
            removeExpired(adList);
            remainedReqCnt = adList.size();
        }
        if (remainedReqCnt >= 3) {
            notifyLoaded("tt_mediation");
        } else {
            loadStartTime = System.currentTimeMillis();
            ttSdkLoader.setAdListener(new TtMediationLoadListener(this));
        }
    }
}
