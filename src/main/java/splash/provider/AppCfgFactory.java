/*
 * Supplies AppCfgManager's shared instance by constructing it on the first get.
 */
package splash.provider;

import app.screen.LazySingleton;

public final class AppCfgFactory extends LazySingleton<AppCfgManager> {
    @Override
    public AppCfgManager create() {
        return new AppCfgManager();
    }
}
