/*
 * Runs on its own thread and starts each scan in turn: residual, APK, system cache, ad directory
 * and cache. It then may run the update check. Nothing runs unless the scanning flag is still set.
 */
package app.prescan.alterel;

import android.util.Log;

public class ScanTask implements Runnable {
    public final AlteRelUtils alteRelUtils;

    public ScanTask(AlteRelUtils alteRelUtils) {
        this.alteRelUtils = alteRelUtils;
    }

    @Override
    public void run() {
        Log.i("PreScanService-AlteRelUtils", "startScan()02");
        // If unBindService cleared the flag before this thread ran, no scan starts.
        if (AlteRelUtils.isScanning(this.alteRelUtils)) {
            Log.i("PreScanService-AlteRelUtils", "startScan()03");
            try {
                // Each scan has its own try block, so one failure still lets the rest start. A
                // failure posts a finished notification in place of the missing finish callback.
                this.alteRelUtils.scanResidual();
            } catch (Exception e) {
                AlteRelUtils.finishScan(this.alteRelUtils);
            }
            try {
                this.alteRelUtils.scanApk();
            } catch (Exception e) {
                AlteRelUtils.finishScan(this.alteRelUtils);
            }
            try {
                this.alteRelUtils.scanSystemCache();
            } catch (Exception e) {
                AlteRelUtils.finishScan(this.alteRelUtils);
            }
            try {
                this.alteRelUtils.scanAdDir();
            } catch (Exception e) {
                AlteRelUtils.finishScan(this.alteRelUtils);
            }
            try {
                this.alteRelUtils.scanCache();
            } catch (Exception e) {
                AlteRelUtils.finishScan(this.alteRelUtils);
            }
            // Update check runs at most once every 15 days
            boolean isOverdue = System.currentTimeMillis() - CleanPrefs.getInstance().getAlteRelUpdateCheckTime() > 1296000000L;
            if (isOverdue) {
                try {
                    this.alteRelUtils.checkUpdate();
                } catch (Exception e) {
                    AlteRelUtils.finishScan(this.alteRelUtils);
                }
                // The time is stored even when checkUpdate threw, so a failed check also waits out
                // the full interval.
                CleanPrefs.getInstance().setAlteRelUpdateCheckTime(System.currentTimeMillis());
            }
        }
    }
}
