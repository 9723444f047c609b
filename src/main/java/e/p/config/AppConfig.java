/*
 * Supplies the app configuration string by delegating to an IAppCfgProvider. The provider is
 * looked up through ARouter at the path "/app/cfg" on the first getConfig call, then kept in a
 * field. Instances come from the static factory, a ConfigFactory.
 */
package e.p.config;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.app.IAppCfgProvider;

import app.screen.LazySingleton;

public class AppConfig {
    public IAppCfgProvider provider;

    public static AppConfig getInstance() {
        return factory.get();
    }

    public static final LazySingleton<AppConfig> factory = new ConfigFactory();

    /**
     * The lookup runs only while provider is null, so later calls reuse the cached provider and
     * skip the ARouter navigation.
     */
    public String getConfig(Context context) {
        if (provider == null) {
            provider = (IAppCfgProvider) ARouter.getInstance().build("/app/cfg").navigation();
        }
        return provider.getConfig(context);
    }

}
