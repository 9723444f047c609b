/*
 * Cached process list whose validity follows ScanTimeUtil.canScan for its scan type, so loaded
 * data stops counting as loaded once that scan window has passed.
 */
package app.scantime;

import app.cache2.CachedData;
import app.talvadex.model.MemoryUtils;
import app.talvadex.model.ProcessInfo;
import boost.sdk.scan.ScanFlags;

public class ScanDataHolder extends CachedData<ProcessInfo> {

    public int scanType;
    public long  firstTime   = 0;
    public long  lastTime    = 0;
    public long  createTime  = 0;

    public ScanDataHolder() {
        this.scanType = ScanFlags.FLAG_ONE;
        this.createTime = MemoryUtils.getAvailableMemory();
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    @Override
    public boolean isValid() {
        // For a type other than FLAG_ONE or FLAG_SIXTEEN, canScan returns false, so the data never
        // counts as loaded.
        return ScanTimeUtil.canScan(getScanType());
    }

    public int getScanType() {
        return scanType;
    }

}
