package ad.main.logic;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.ad.core.feed.pipeline.loader.AdLoader;
import app.ad.logic.AdLogic;
import app.ad.core.stat.AdTracker;

/**
 * 广告列表的回调
 */
public class AdListListener implements AdLoader.AdListCallback {

    public final AdMainLogic mainLogic;
    public AdListListener(AdMainLogic mainLogic) {
        this.mainLogic = mainLogic;
    }

    /**
     * A null list counts as a failed load: it is reported with code 200, fetch and preload
     * listeners both get error 3, and both listener sets are then cleared.
     */
    @Override
    public void onLoadSuccess(byte type, List<AdLogic> list) {
        if (list == null) {
            AdTracker.getInstance().getReporter().reportLoadState(AdMainLogic.getPositionId(mainLogic), type, 10, 200, 0);
            ErrorInfo errorInfo = new ErrorInfo(3);
            AdMainLogic.dispatchFetchResult(mainLogic, errorInfo);
            AdMainLogic.dispatchPreloadResult(mainLogic, errorInfo);
            AdMainLogic.clearFetchListeners(mainLogic);
            AdMainLogic.clearPreloadListeners(mainLogic);
            return;
        }

        // Resetting the flag lets AdResListener report state 3 again for the first resource of
        // this load.
        mainLogic.loadingFlag = false;
        AdTracker.getInstance().getReporter().reportLoadState(AdMainLogic.getPositionId(mainLogic), type, 2, 0, list.size());
        // 传入列表的副本
        List<AdLogic> copyList = new ArrayList<>(list.size());
        copyList.addAll(list);
        // Fetch listeners get the copy, while asyncNotifyAds receives the original list.
        AdMainLogic.dispatchFetchSuccess(mainLogic, copyList);
        AdMainLogic.notifyPreloadStart(mainLogic);
        AdMainLogic.logAdEvent("AdMainLogic", AdMainLogic.getPositionId(mainLogic), "LoaderAdListener", "success", null);
        AdMainLogic.asyncNotifyAds(mainLogic, type, list);
    }

    @Override
    public void onLoadFail(byte type, int errorCode) {
        // Unlike the null-list case, listeners are notified here but not cleared.
        mainLogic.loadingFlag = false;
        AdTracker.getInstance().getReporter().reportLoadState(AdMainLogic.getPositionId(mainLogic), type, 10, errorCode, 0);
        AdMainLogic.logAdEvent("AdMainLogic", AdMainLogic.getPositionId(mainLogic), "LoaderAdListener", "fail", null);
        ErrorInfo errorInfo = new ErrorInfo(3);
        AdMainLogic.dispatchFetchResult(mainLogic, errorInfo);
        AdMainLogic.dispatchPreloadResult(mainLogic, errorInfo);
    }
}
