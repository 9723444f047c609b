/*
 * Implements the home module's IHomeProvider service, registered with ARouter under /home/service.
 * Other modules use it to open home pages and to check whether HomeActivity exists or is visible.
 * They can also read the red states of the speed, cooler and clean buttons from LockerPrefs. Pages
 * open through HomeActivity itself or an Intent to it, and the clean request is forwarded to
 * HomeRouter.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.connector.home.IHomeProvider;
import com.special.home.HomeActivity;

import app.home.prefs.LockerPrefs;

/**
 * 首页模块统一导出接口
 */
@Route(path = "/home/service")
public class HomeProviderImpl implements IHomeProvider {

    @Override
    public void openPage(Activity activity, String className) {
        // openPage does nothing unless the given activity is already a HomeActivity.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).openPage(className);
        }
    }

    /**
     * Home opens on its weather tab (tab_type 1) with the city's id.
     */
    @Override
    public void openCity(Activity activity, String cityId) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("tab_type", 1);
        intent.putExtra("weather_cityid", cityId);
        activity.startActivity(intent);
    }

    @Override
    public boolean isHomeSupported() {
        return true;
    }

    @Override
    public boolean isHomeActive() {
        // Home counts as active while HomeActivity's static activeInstance is non-null.
        return HomeActivity.activeInstance != null;
    }

    @Override
    public boolean isHomeVisible() {
        // Visibility is read straight from HomeActivity's static visible flag.
        return HomeActivity.visible;
    }

    @Override
    public boolean isSpeedButtonRed() {
        return LockerPrefs.getInstance().isSpeedButtonRed();
    }

    @Override
    public boolean isCoolerButtonRed() {
        return LockerPrefs.getInstance().isCoolerButtonRed();
    }

    @Override
    public boolean isCleanButtonRed() {
        return LockerPrefs.getInstance().isCleanButtonRed();
    }

    @Override
    public void requestCleanClear(Context context) {
        // Forwards to HomeRouter.requestCleanClear, which calls stopPreScan on the clean service.
        HomeRouter.getInstance().requestCleanClear(context);
    }

    @Override
    public void init(Context context) {
        // do nothing
    }
}
