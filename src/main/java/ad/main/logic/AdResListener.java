/*
 * Callback for the resource load outcome of each single ad. On success it reports, caches the ad
 * and then notifies listeners. On failure it reports with the ad's token and calls
 * notifyLoadFailed.
 */
package ad.main.logic;

import com.ads.sdk.core.pos.contract.ResourceLoader;
import app.ads.sdk.model.AdData;
import app.ad.core.feed.pipeline.util.AdStatReporter;
import app.ads.sdk.stat.AdTracker;

public class AdResListener implements ResourceLoader.AdResCallback {

    public final AdMainLogic mainLogic;

    public AdResListener(AdMainLogic mainLogic) {
        this.mainLogic = mainLogic;
    }

    @Override
    public void onResSuccess(byte type, AdData adLogic) {
        AdMainLogic.logAdEvent("AdMainLogic", mainLogic.posId, "LoaderResListener", "success", adLogic == null ? null : adLogic.getAdTitle());
        // 统计一个素材的加载完成状态。
        AdStatReporter.report(mainLogic.posId, "", 0, (byte) 1);
        // loadingFlag acts as a once-per-batch guard: AdListListener clears it when a list
        // arrives, so only the first resource success after that reports this state.
        if (!mainLogic.loadingFlag) {
            mainLogic.loadingFlag = true;
            // 在结果返回的时候统计一次。
            AdTracker.getInstance().getReporter().reportLoadState(mainLogic.posId, type, 3, 0, 0);
        }
        // The listener is bound and the ad added to the cache before notifying, so the ad is
        // already cached when listeners hear of it.
        mainLogic.bindCacheListener(adLogic, mainLogic.cacheConfig);
        mainLogic.addOneAdToCache(adLogic, false);
        mainLogic.notifyAdSuccessToListener(type);
    }

    @Override
    public void onResFail(byte type, AdData adLogic, int errorCode) {
        // The error code is narrowed to a byte, so codes above 127 wrap: 200 becomes -56.
        AdStatReporter.report(mainLogic.posId, adLogic == null ? "" : adLogic.getToken(true), 0, (byte) errorCode);
        AdMainLogic.logAdEvent("AdMainLogic", mainLogic.posId, "LoaderResListener", "fail", adLogic == null ? null : adLogic.getAdTitle());
        mainLogic.notifyLoadFailed();
    }
}
