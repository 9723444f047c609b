/*
 * Supplies the LazySingleton behind WifiConfig.getInstance, and its create method builds a new
 * WifiConfig.
 */
package app.wifi;

import app.screen.LazySingleton;

public final class WifiConfigFactory extends LazySingleton<WifiConfig> {

    @Override
    public WifiConfig create() {
        return new WifiConfig();
    }
}
