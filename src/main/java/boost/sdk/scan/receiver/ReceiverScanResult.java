/*
 * Cached receiver-scan result that records the request flags it came from. resultFlag is compared
 * with useMemoryFilter when the cache is checked, and isValid always returns false.
 */
package boost.sdk.scan.receiver;

import app.cache2.CachedData;
import app.pkginfo.ScanState;

/**
 * Wrapper the scanning result in the cached object.
 */
public class ReceiverScanResult extends CachedData<ScanState> {

    public boolean resultFlag = false;

    public boolean forceFlag = false;

    public ReceiverScanResult(boolean isAll, boolean isSystem) {
        forceFlag = isAll;
        resultFlag = isSystem;
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
