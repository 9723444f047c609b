package scan.callbacks;

import com.alterel.scanengin.CancelChecker;
import com.alterel.scanengin.ScanEngine;
import com.alterel.util.IProgressCtrl;

/**
 * Adapter for the IProgressCtrl interface.
 * Wraps the engine's CancelChecker to provide stop-checking.
 */
public class LibraryProgressAdapter implements IProgressCtrl {

    public final ScanEngine engine;

    public final CancelChecker stopCheck;

    public LibraryProgressAdapter(ScanEngine engine, CancelChecker cancelSource) {
        this.engine = engine;
        this.stopCheck = cancelSource;
    }

    /**
     * Stop is decided only by the cancel source; the engine is held but not consulted.
     */
    @Override
    public boolean isStop() {
        return this.stopCheck.isCancelled();
    }
}
