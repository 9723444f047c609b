/*
 * Receives each ReceiverScanner report for one ReceiverScanTask run. It forwards non-empty interim
 * and final package collections as progress and stops the scanner once enough candidates appear.
 * On the final report it fills the result, may cache it, and sends pre-finish and then finish.
 */
package boost.sdk.scan.receiver;

import app.cache2.DataCache;
import app.scanengine.ScanEngine;
import app.pkginfo.ScanState;

import java.util.ArrayList;
import java.util.Collection;

public class ScanCompletionListener implements ScanConstants.ScanResultCallback {
    public final ReceiverScanTask scanner;
    public final ScanEngine.ScanListener progressListener;
    public final int maxCount;
    public final ReceiverScanner session;
    public final ReceiverScanResult request;
    public final boolean autoSave;

    public ScanCompletionListener(ReceiverScanTask scanner, ScanEngine.ScanListener progressListener,
                                  int maxCount, ReceiverScanner session, ReceiverScanResult request,
                                  boolean autoSave) {
        this.scanner = scanner;
        this.progressListener = progressListener;
        this.maxCount = maxCount;
        this.session = session;
        this.request = request;
        this.autoSave = autoSave;
    }

    @Override
    public void onResult(Collection<ScanState> packages, boolean ready,
                         ScanConstants.ScanStatus status) {
        if (progressListener != null && packages != null && packages.size() > 0) {
            progressListener.onScanProgress(packages);
        }

        // A positive maxCount caps the scan: with maxCount 2, the second package that passes
        // isCandidate cancels the scanner, so the run ends with STATUS_INTERRUPT. A maxCount of -1
        // or 0 never cancels.
        if (maxCount > 0 && session != null) {
            int count = 0;
            if (packages != null && packages.size() > 0) {
                for (ScanState pkg : packages) {
                    if (pkg != null && ScanResultUtil.isCandidate(pkg)) {
                        count += 1;
                        if (count >= maxCount) {
                            session.setCancelled(true);
                            break;
                        }
                    }
                }
            }
        }

        if (ready) {
            if (packages != null && packages.size() > 0) {
                // The values are copied because the scanner clears its map right after this
                // callback returns; an empty final report leaves the result's items unset.
                ArrayList<ScanState> resultList = new ArrayList<ScanState>(packages);
                request.setItems(resultList);
            }

            if (progressListener != null) {
                progressListener.onScanPreFinish(request);
            }

            // Only a successful, unfiltered run is cached under FLAG_FOUR, so an interrupted run
            // never replaces the cached result.
            if (autoSave && ScanConstants.ScanStatus.STATUS_SUCCEED == status) {
                DataCache.getInstance().setValue(scanner.getScanType(), request);
            }

            if (progressListener != null) {
                progressListener.onScanFinish(request);
            }
        }
    }
}
