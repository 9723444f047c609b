/*
 * Supplies the LazySingleton factory behind AppConfig.getInstance by building a plain AppConfig in
 * create().
 */
package e.p.config;

import app.screen.LazySingleton;

public final class ConfigFactory extends LazySingleton<AppConfig> {
    @Override
    public AppConfig create() {
        return new AppConfig();
    }
}
