/*
 * Runnable that filters an ad list through the registry's ad checker and starts a resource load
 * for each ad that can be shown. It sets pendingCount to the list size first, then takes one off
 * for each rejected ad. If no ad passes, it reports the load state and calls notifyLoadFailed.
 */
package ad.main.logic;

import java.util.List;

import app.ads.sdk.debug.log.core.AdLog;
import app.ads.sdk.model.AdData;
import com.ads.sdk.registry.AdSdkRegistry;
import app.ads.sdk.stat.AdTracker;

/**
 * 广告素材加载任务
 */
public class AdResLoadTask implements Runnable {
    public final AdMainLogic mainLogic;
    /**
     * Raw list; run casts each element to AdData.
     */
    public final List ads;
    public final byte type;

    public AdResLoadTask(AdMainLogic mainLogic, List ads, byte type) {
        this.mainLogic = mainLogic;
        this.ads = ads;
        this.type = type;
    }

    @Override
    public void run() {
        AdLog.debug("AdData", "run: loadAdRes");
        AdMainLogic.logAdEvent("AdMainLogic", mainLogic.posId, "checkIsNeedToLoadAdRes", "start", null);
        boolean adReady = false;

        if (ads != null && !ads.isEmpty()) {
            // Example: with three ads and one rejected, pendingCount goes from 3 to 2 within this
            // loop, and two loads are started.
            mainLogic.pendingCount.set(ads.size());
        }

        AdData adLogic;
        for (Object obj : ads) {
            adLogic = (AdData) obj;
            if (!AdSdkRegistry.getInstance().getAdChecker().canShow(adLogic)) {
                AdMainLogic.logAdEvent("AdMainLogic", mainLogic.posId, "checkIsNeedToLoadAdRes", "fail",
                        "ad is invalid" + (adLogic == null ? null : adLogic.getAdTitle()));
                mainLogic.pendingCount.getAndDecrement();
                continue;
            }
            adReady = true;
            AdLog.debug("AdData", "run: asyncLoadResource ad = " + adLogic);
            mainLogic.loadAdResource(type, adLogic);
        }

        // An empty list also leaves adReady false, so it is reported as a failure.
        if (!adReady) {
            AdTracker.getInstance().getReporter().reportLoadState(mainLogic.posId,type, 10, 201, 0);
            mainLogic.notifyLoadFailed();
        }
    }


}
