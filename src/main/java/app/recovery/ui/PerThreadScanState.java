/*
 * ThreadLocal that lazily creates a separate PhotoScanner.ScanBuffer for each thread on its first
 * get, so threads never share one.
 */
package app.recovery.ui;

/**
 * 每个线程各自持有一个 ScanBuffer
 */
public class PerThreadScanState extends ThreadLocal<PhotoScanner.ScanBuffer> {

    public final PhotoScanner engine;

    public PerThreadScanState(PhotoScanner engine) {
        this.engine = engine;
    }

    @Override
    public PhotoScanner.ScanBuffer initialValue() {
        return new PhotoScanner.ScanBuffer();
    }
}
