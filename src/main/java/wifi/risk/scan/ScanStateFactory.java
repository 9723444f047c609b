/*
 * Gives LazySingleton a new empty ScanHolder whenever create is called.
 */
package wifi.risk.scan;

import app.screen.LazySingleton;

public final class ScanStateFactory extends LazySingleton<ScanHolder> {
    public ScanStateFactory() {
    }

    @Override
    public ScanHolder create() {
        return new ScanHolder();
    }
}
