/*
 * Returns the app config endpoint and version from a provider. The provider is looked up through
 * ARouter at the route /app/cfg on first use and then kept in a field for later calls.
 */
package splash.provider;

import android.content.Context;

import app.screen.LazySingleton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.app.IAppCfgProvider;

public class AppCfgManager {

    public IAppCfgProvider provider;
    public static AppCfgManager getInstance(){return factory.get();}
    public static final LazySingleton<AppCfgManager> factory = new AppCfgFactory();

    public String getAppCfgEndpoint(Context context) {
        // Each getter repeats this lazy lookup, so either one may be called first.
        if( provider ==null){
            provider = (IAppCfgProvider) ARouter.getInstance().build("/app/cfg").navigation();
        }
        return provider.getAppCfgEndpoint(context);
    }


    public String getAppCfgVersion(Context context) {
        if(provider==null){
            provider = (IAppCfgProvider) ARouter.getInstance().build("/app/cfg").navigation();
        }
        return provider.getAppCfgVersion(context);
    }
}
