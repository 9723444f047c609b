/*
 * Supplies SplashConfig's shared instance by constructing it on the first get.
 */
package splash.config;

import app.screen.LazySingleton;

public final class SplashConfigFactory extends LazySingleton<SplashConfig> {
    @Override
    public SplashConfig create() {
        return new SplashConfig();
    }
}
