/*
 * Scan lifecycle callbacks, each tagged with the scan type: start, progress, pre-finish with an
 * item, and finish with a result.
 */
package app.scanapi;

public interface ScanObserver {
    /**
     * 扫描开始
     */
    void onScanStart(int type);

    /**
     * 扫描即将结束
     */
    void onScanPreFinish(int type, Object item);

    /**
     * 扫描结束
     */
    void onScanFinish(int type, Object result);

    /**
     * 扫描进度
     */
    void onScanProgress(int type, Object cur);
}
