package ad.main.logic;

import java.util.List;

import app.ad.core.common.log.impl.AdLog;
import app.ad.logic.AdLogic;
import app.ad.core.sdk.AdSdkRegistry;
import app.ad.core.stat.AdTracker;

/**
 * 广告素材加载任务
 */
public class AdResLoadTask implements Runnable {
    public final AdMainLogic mainLogic;
    public final List ads;
    public final byte type;

    public AdResLoadTask(AdMainLogic mainLogic, List ads, byte type) {
        this.mainLogic = mainLogic;
        this.ads = ads;
        this.type = type;
    }

    @Override
    public void run() {
        AdLog.debug("AdLogic", "run: loadAdRes");
        AdMainLogic.logAdEvent("AdMainLogic", AdMainLogic.getPositionId(mainLogic), "checkIsNeedToLoadAdRes", "start", null);
        boolean adReady = false;

        if (ads != null && !ads.isEmpty()) {
            // The pending count starts at the full list size and each invalid ad is subtracted at
            // once, so only started loads stay counted. Example: 5 ads with 2 invalid leave the
            // count at 3.
            AdMainLogic.getPendingCount(mainLogic).set(ads.size());
        }

        AdLogic adLogic;
        for (Object obj : ads) {
            adLogic = (AdLogic) obj;
            if (!AdSdkRegistry.getInstance().getAdChecker().isValid(adLogic)) {
                AdMainLogic.logAdEvent("AdMainLogic", AdMainLogic.getPositionId(mainLogic), "checkIsNeedToLoadAdRes", "fail",
                        "ad is invalid" + (adLogic == null ? null : adLogic.getAdTitle()));
                AdMainLogic.getPendingCount(mainLogic).getAndDecrement();
                continue;
            }
            adReady = true;
            AdLog.debug("AdLogic", "run: asyncLoadResource ad = " + adLogic);
            AdMainLogic.loadAdResource(mainLogic, type, adLogic);
        }

        // When no ad passed the check, including an empty list, code 201 is reported and the
        // resource failure path runs.
        if (!adReady) {
            AdTracker.getInstance().getReporter().reportLoadState(AdMainLogic.getPositionId(mainLogic),type, 10, 201, 0);
            AdMainLogic.handleResourceFailure(mainLogic);
        }
    }


}
