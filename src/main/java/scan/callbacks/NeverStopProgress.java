/*
 * Progress control whose isStop always returns false, so work that polls it runs until it ends by
 * itself.
 */
package scan.callbacks;

import com.alterel.scanengin.ApkScanTask;
import com.alterel.util.IProgressCtrl;

/** Never stops */
public class NeverStopProgress implements IProgressCtrl {
    public final ApkScanTask owner;

    public NeverStopProgress(ApkScanTask apkScanTask) {
        this.owner = apkScanTask;
    }

    @Override
    public boolean isStop() {
        return false;
    }
}
