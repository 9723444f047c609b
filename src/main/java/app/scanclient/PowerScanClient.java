package app.scanclient;

import app.scanapi.ScanObserver;

/** The power scan's client side. */
public class PowerScanClient {
    /**
     * Hears one power scan: each process found (an app.talvadex.model.ProcessInfo) and the
     * result (an app.scantime.ScanDataHolder), each with the scan type.
     */
    public interface ScanEventListener extends ScanObserver {
    }
}
