/*
 * Callback that takes the outcome of an ad list load and hands it to the shared AdMainLogic. A
 * null list or a failure sends the same error to both the fetch and preload listeners. A real list
 * clears loadingFlag, gives a copy to the fetch listeners and passes the original on to resource
 * loading. AdResListener reads and sets that same flag.
 */
package ad.main.logic;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import com.ads.sdk.core.pos.contract.AdLoader;
import app.ads.sdk.model.AdData;
import app.ads.sdk.stat.AdTracker;

/**
 * 广告列表的回调
 */
public class AdListListener implements AdLoader.AdListCallback {

    public final AdMainLogic mainLogic;
    public AdListListener(AdMainLogic mainLogic) {
        this.mainLogic = mainLogic;
    }

    @Override
    public void onLoadSuccess(byte type, List<AdData> list) {
        // A null list counts as a failure, but unlike onLoadFail it also clears both listener sets
        // and leaves loadingFlag as it was.
        if (list == null) {
            AdTracker.getInstance().getReporter().reportLoadState(mainLogic.posId, type, 10, 200, 0);
            ErrorInfo errorInfo = new ErrorInfo(3);
            mainLogic.dispatchFetchResult(errorInfo);
            mainLogic.dispatchPreloadResult(errorInfo);
            mainLogic.clearFetchListeners();
            mainLogic.clearPreloadListeners();
            return;
        }

        // Clearing the flag lets AdResListener report the load state again when the first resource
        // of this new batch finishes.
        mainLogic.loadingFlag = false;
        AdTracker.getInstance().getReporter().reportLoadState(mainLogic.posId, type, 2, 0, list.size());
        // 传入列表的副本
        List<AdData> copyList = new ArrayList<>(list.size());
        copyList.addAll(list);
        mainLogic.dispatchFetchSuccess(copyList);
        mainLogic.notifyPreloadStart();
        AdMainLogic.logAdEvent("AdMainLogic", mainLogic.posId, "LoaderAdListener", "success", null);
        // The original list, not the copy, goes on to resource loading, and only after the
        // listeners have been notified.
        mainLogic.asyncNotifyAds(type, list);
    }

    @Override
    public void onLoadFail(byte type, int errorCode) {
        mainLogic.loadingFlag = false;
        AdTracker.getInstance().getReporter().reportLoadState(mainLogic.posId, type, 10, errorCode, 0);
        AdMainLogic.logAdEvent("AdMainLogic", mainLogic.posId, "LoaderAdListener", "fail", null);
        ErrorInfo errorInfo = new ErrorInfo(3);
        mainLogic.dispatchFetchResult(errorInfo);
        mainLogic.dispatchPreloadResult(errorInfo);
    }
}
