/*
 * Concrete engine for ScanConfig; the scan type is read from the config each time it is requested.
 */
package app.scantime;

import android.content.Context;

import app.scanengine.ScanEngine;

public class ScanEngineImpl extends ScanEngine<ScanConfig> {

    public ScanEngineImpl(Context context, ScanConfig config) {
        super(context, config);
    }

    @Override
    public void setListener(ScanListener listener) {
    }

    @Override
    public int getScanType() {
        return config.scanType;
    }

}
