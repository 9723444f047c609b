/*
 * Runs one receiver scan synchronously from a ReceiverScanRequest. It checks whether a cached
 * FLAG_FOUR result still matches, builds a ReceiverScanner from the request, and lets
 * ScanCompletionListener relay progress, fill the returned ReceiverScanResult and decide on
 * caching. Because the scanner delivers its final report before scan returns, the returned object
 * already holds the items when startScan returns.
 */
package boost.sdk.scan.receiver;

import android.content.Context;

import boost.sdk.scan.ScanFlags;
import app.cache2.CachedData;
import app.cache2.DataCache;
import app.scanengine.ScanEngine;

/**
 * The task to scan the application's receiver.
 */
public class ReceiverScanTask extends ScanEngine<ReceiverScanRequest> {

    public ReceiverScanTask(Context context, ReceiverScanRequest request) {
        super(context, request);
    }

    @Override
    public int getScanType() {
        return ScanFlags.FLAG_FOUR;
    }

    public final CachedData startScan(ScanListener progressListener) {
        if (progressListener != null) {
            progressListener.onScanStart();
        }

        ReceiverScanRequest realConf = this.config;

        boolean isSystem = false;
        if (realConf != null) {
            isSystem = realConf.useMemoryFilter;
        }

        // This check only clears config.enabled, either when no cached ReceiverScanResult exists
        // or when its resultFlag differs from useMemoryFilter; the scan below runs either way.
        if (realConf != null && realConf.enabled == true) {
            Object cachedObj = DataCache.getInstance().getValue(
                    getScanType());

            if (cachedObj != null && cachedObj instanceof ReceiverScanResult) {
                ReceiverScanResult cachedResult = (ReceiverScanResult) cachedObj;
                if (null == cachedResult || cachedResult.resultFlag != isSystem) {
                    // Can't be cached.
                    realConf.enabled = false;
                }
            } else {
                // Can't be cached.
                realConf.enabled = false;
            }
        }

        ReceiverScanner session = new ReceiverScanner(isSystem);
        // The request's excludeList becomes the scanner's action list, not a package filter;
        // whiteListPackages is what limits the packages.
        session.setExcludePackages(realConf == null ? null : realConf.excludeList);
        session.setIncludePackages(realConf == null ? null : realConf.whiteListPackages);
        boolean isAll = false;
        if (realConf != null) {
            isAll = realConf.includeSystem;
        }
        ReceiverScanResult request = new ReceiverScanResult(isAll, isSystem);

        // Include all ?
        boolean isAllApps = true;
        // Only an unfiltered request caches its result: with whiteListPackages ["a"], or with mode
        // 5, isAllApps is false and autoSave is off.
        if (realConf != null) {
            boolean isEmpty = ((realConf.whiteListPackages == null || realConf.whiteListPackages.size() <= 0)
                    && (realConf.excludeList == null || realConf.excludeList.size() <= 0)
                    && realConf.mode == -1);
            isAllApps = isEmpty;
        }

        boolean autoSave = (realConf != null && realConf.includeUser && isAllApps);
        int maxCount = realConf == null ? -1 : realConf.mode;

        session.setIncludeAll(realConf == null ? true : (-1 == realConf.mode));
        session.scan(isAll, realConf == null ? null : realConf.whiteListsWrapper, new ScanCompletionListener(
                this, progressListener, maxCount, session, request, autoSave));
        return request;
    }

    /**
     * Setting the listener starts the scan. The returned result is dropped here and reaches the
     * listener through its finish callbacks.
     */
    @Override
    public void setListener(ScanListener listener) {
        startScan(listener);
    }
}
