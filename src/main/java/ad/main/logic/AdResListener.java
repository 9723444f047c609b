package ad.main.logic;

import app.ad.core.feed.pipeline.loader.ResourceLoader;
import app.ad.logic.AdLogic;
import app.ad.core.feed.pipeline.util.AdStatReporter;
import app.ad.core.stat.AdTracker;

public class AdResListener implements ResourceLoader.AdResCallback {

    public final AdMainLogic mainLogic;

    public AdResListener(AdMainLogic mainLogic) {
        this.mainLogic = mainLogic;
    }

    @Override
    public void onResSuccess(byte type, AdLogic adLogic) {
        AdMainLogic.logAdEvent("AdMainLogic", AdMainLogic.getPositionId(mainLogic), "LoaderResListener", "success", adLogic == null ? null : adLogic.getAdTitle());
        // 统计一个素材的加载完成状态。
        AdStatReporter.report(AdMainLogic.getPositionId(mainLogic), "", 0, (byte) 1);
        // The flag limits state 3 to one report per load; AdListListener clears it when a list
        // arrives or loading fails.
        if (!mainLogic.loadingFlag) {
            mainLogic.loadingFlag = true;
            // 在结果返回的时候统计一次。
            AdTracker.getInstance().getReporter().reportLoadState(AdMainLogic.getPositionId(mainLogic), type, 3, 0, 0);
        }
        // The cache listener is set before the ad enters the cache, and fetch listeners hear of it
        // only after it is cached.
        AdMainLogic.setAdCacheListener(mainLogic, adLogic, AdMainLogic.getCacheConfig(mainLogic));
        AdMainLogic.addAdToCache(mainLogic, adLogic, false);
        AdMainLogic.notifyFetchSuccess(mainLogic, type);
    }

    @Override
    public void onResFail(byte type, AdLogic adLogic, int errorCode) {
        // A null ad reports an empty token. The error code is cast to byte, so values above 127
        // wrap, e.g. 200 becomes -56.
        AdStatReporter.report(AdMainLogic.getPositionId(mainLogic), adLogic == null ? "" : adLogic.getToken(true), 0, (byte) errorCode);
        AdMainLogic.logAdEvent("AdMainLogic", AdMainLogic.getPositionId(mainLogic), "LoaderResListener", "fail", adLogic == null ? null : adLogic.getAdTitle());
        AdMainLogic.handleResourceFailure(mainLogic);
    }
}
