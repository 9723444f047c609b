package scan.callbacks;

import com.alterel.scanengin.CancelChecker;
import com.alterel.scanengin.ScanEngine;
import com.alterel.util.IProgressCtrl;

/**
 * Adapter for the IProgressCtrl interface.
 * Wraps the engine's CancelChecker to provide stop-checking.
 */
public class LibraryProgressAdapter implements IProgressCtrl {

    public final ScanEngine stopCheck;

    public final CancelChecker scanner;

    public LibraryProgressAdapter(ScanEngine engine, CancelChecker cancelSource) {
        this.stopCheck = engine;
        this.scanner = cancelSource;
    }

    /**
     * Stop is decided only by the cancel source; the engine is held but not consulted.
     */
    @Override
    public boolean isStop() {
        return this.scanner.isCancelled();
    }
}
