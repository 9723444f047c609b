/*
 * Gives the home module one place to start other modules' screens and services through ARouter
 * paths. Each open method builds a route with an entry-source int and FLAG_ACTIVITY_NEW_TASK, then
 * navigates at once. The weather provider is looked up on first use and kept, while the clean
 * service is looked up on every call. The single instance comes from HomeRouterFactory through
 * getInstance.
 */
package app.router;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.clean.ICleanProvider;
import com.special.connector.weather.IWeatherProvider;

import app.screen.LazySingleton;

public class HomeRouter {
    /**
     * FACTORY.get supplies the shared router, which HomeRouterFactory.create builds.
     */
    public static final LazySingleton<HomeRouter> FACTORY = new HomeRouterFactory();

    public static HomeRouter getInstance() {
        return FACTORY.get();
    }

    /**
     * Filled by the first showWeather call and reused on later calls.
     */
    public IWeatherProvider weatherProvider;

    public void openPrivacyCheck() {
        // FLAG_ACTIVITY_NEW_TASK lets navigation start the activity without depending on an
        // activity context.
        ARouter.getInstance()
                .build("/privacysecurity/PrivacySecurityCheckActivity")
                .withInt("comefrom", 100)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public void openAccountDetect() {
        ARouter.getInstance()
                .build("/accountdetect/DetectMainActivity")
                .withInt("from", 1)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public void openWifiSpeedTest() {
        ARouter.getInstance()
                .build("/wifi/WifiSpeedTestPortalActivity")
                .withInt("enter_from", 3)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public void openPictureRecovery() {
        ARouter.getInstance()
                .build("/picturerecovery/PictureRecoveryHomeActivity")
                .withInt("comefrom", 100)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public void openCleanGarbage() {
        ARouter.getInstance()
                .build("/clean/CleanGarbageActivity")
                .withInt("comefrom", 1)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public void showWeather(Fragment bindFragment, String city) {
        // The route lookup runs only while the field is null, so later calls reuse the same
        // provider.
        if (weatherProvider == null) {
            weatherProvider = (IWeatherProvider) ARouter.getInstance()
                    .build("/weather/service")
                    .navigation();
        }
        weatherProvider.selectCity(bindFragment, city);
    }

    public void requestCleanScan(Context context) {
        // Unlike the weather provider, the clean service is fetched fresh on each call.
        ICleanProvider cleanService = (ICleanProvider) ARouter.getInstance()
                .build("/clean/service")
                .navigation();
        cleanService.startPreScan(context);
    }

    public void requestCleanClear(Context context) {
        ICleanProvider cleanService = (ICleanProvider) ARouter.getInstance()
                .build("/clean/service")
                .navigation();
        // Stops the pre-scan that requestCleanScan starts through the same service path.
        cleanService.stopPreScan(context);
    }

}
