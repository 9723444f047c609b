/*
 * Lets ScanRunner work poll for cancellation through IProgressCtrl. isStop reports whether the
 * given CancelChecker is cancelled at the moment of the call, and the runner is only stored.
 */
package scan.callbacks;

import com.alterel.scanengin.CancelChecker;
import com.alterel.scanengin.ScanRunner;
import com.alterel.util.IProgressCtrl;

/** Implementation of the IProgressCtrl interface. */
public class PrimaryProgressAdapter implements IProgressCtrl {

    public final ScanRunner scanner;

    public final CancelChecker stopCheck;

    public PrimaryProgressAdapter(ScanRunner engine, CancelChecker cancelSource) {
        this.scanner = engine;
        this.stopCheck = cancelSource;
    }

    @Override
    public boolean isStop() {
        return this.stopCheck.isCancelled();
    }
}
