/*
 * Scan options with defaults for ScanEngineImpl: scan type FLAG_ONE, level 1, caching and
 * notification turned on, and no listener.
 */
package app.scantime;

import app.scanengine.ScanEngine;
import boost.sdk.scan.ScanFlags;
import app.scanengine.ScanOptions;

public class ScanConfig extends ScanOptions {
    public int scanType = ScanFlags.FLAG_ONE;
    public int level = 1;
    public int index = 0;
    public boolean autoFinish = false;
    public boolean checkPending = true;
    public boolean notifyProgress = true;
    public boolean forceRescan = false;
    public boolean enableCache = true;
    public boolean enableNotify = true;
    public boolean skipSystem = false;
    public boolean debugMode = false;
    public int retryCount = 0;
    /**
     * ScanEngineImpl.getScanType reads scanType from this class on each call.
     */
    public ScanEngine.ScanListener listener = null;
}
