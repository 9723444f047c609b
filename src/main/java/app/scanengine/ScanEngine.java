/*
 * Base for scan engines bound to a Context and an options object. Subclasses supply the scan type
 * and accept a ScanListener, and isEnabled reads the enabled flag of the options.
 */
package app.scanengine;

import android.content.Context;

public abstract class ScanEngine<T extends ScanOptions> {

    public Context context;
    public T config;

    public ScanEngine(Context context, T config) {
        this.context = context;
        this.config = config;
    }

    public boolean isEnabled() {
        // Dereferences config, so an engine built with null options throws NullPointerException
        // here.
        return config.enabled;
    }

    public abstract void setListener(ScanListener l);

    public abstract int getScanType();

    /**
     * <code>ScanEngine</code> 扫描回调
     */
    public interface ScanListener {
        /**
         * 扫描开始
         */
        void onScanStart();

        /**
         * 扫描即将结束回调
         */
        void onScanPreFinish(Object item);

        /**
         * 扫描结束回调
         */
        void onScanFinish(Object result);

        /**
         * 扫描进度
         */
        void onScanProgress(Object cur);

    }
}
