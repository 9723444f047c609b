/*
 * Base for scans with typed options: subclasses supply a scan type and run scan, reporting through
 * the listener callbacks.
 */
package app.cleaner.process.scan;

import android.content.Context;

public abstract class ScanTask<T extends ScanOptions> {

    public Context context;
    public T options;

    public interface ScanListener {
        void onScanStart();
        void onScanPreFinish(Object result);
        void onScanProgress(Object result);
        void onScanFinish(Object result);
    }

    public ScanTask(Context context, T options) {
        this.context = context;
        this.options = options;
    }

    public abstract int getScanType();

    public abstract void scan(ScanListener listener);

    /**
     * Reads options.enabled, so options must be non-null when this is called.
     */
    public boolean isEnabled() {
        return options.enabled;
    }
}
