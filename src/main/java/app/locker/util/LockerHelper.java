package app.locker.util;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.application.BaseApplication;
import com.special.connector.boost.IBoostProvider;
import com.special.connector.clean.ICleanProvider;
import com.special.connector.cpu.ICpuPovider;
import com.special.connector.weather.bean.WeatherBean;
import com.special.locker.ui.BaseLockActivity;
import com.special.locker.ui.BbgsActivity;
import com.special.locker.ui.ByxhActivity;
import com.special.locker.ui.CsfrActivity;
import com.special.locker.ui.CtwzActivity;
import com.special.locker.ui.CylyActivity;
import com.special.locker.ui.JzszActivity;
import com.special.locker.ui.LwklActivity;
import com.special.locker.ui.SxpmActivity;
import com.special.locker.ui.WycmActivity;
import com.special.locker.ui.YjsdActivity;

import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.ad.model.AdRequestParams;
import app.screen.DeviceStateHelper;
import app.screen.Logger2;
import app.screen.PhoneStateMonitor;
import app.config.DistributionGate;
import app.prescan.alterel.CleanPrefs;
import locker.config.HostLockerPrefs;
import locker.config.LockerConfig;
import locker.provider.WeatherManager;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * 锁屏辅助工具类
 * Locker Helper Class
 * 
 * 提供锁屏相关的辅助方法
 * 包括Activity窗口设置、Activity选择、展示条件判断、广告预加载等
 */
public class LockerHelper {
    /**
     * 设置Activity窗口属性
     * Set activity window attributes
     * 
     * @param activity Activity对象
     * @param window 窗口对象
     * @param isActivityActive 为true时不设置透明状态栏及全屏布局
     */
    public static void setupWindow(Activity activity, Window window, boolean isActivityActive) {
        // A null activity or window makes this a no-op.
        if (activity == null || window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Translucent bars and the fullscreen layout apply only when isActivityActive is false.
        // The keyguard flags above are added in every case.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && lp != null && !isActivityActive) {
            lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            window.setAttributes(lp);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isActivityActive) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // On API 28+ setShowWhenLocked is called by reflection, except on the brand matched by
        // isVivo(). Any failure is only logged, and the window flags above still apply.
        if (!isVivo() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Class<?> activityClz = Class.forName("android.app.Activity");
                Method method = activityClz.getDeclaredMethod("setShowWhenLocked", new Class[] { boolean.class });
                method.setAccessible(true);
                method.invoke(activity, true);
            } catch (Exception e) {
                Logger2.debug("Plugged_locker", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 获取锁屏Activity类
     * Get lock screen Activity class
     * 
     * 根据配置返回不同的锁屏样式Activity
     * 
     * @return 锁屏Activity的Class对象
     */
    public static Class<?> getLockActivityClass() {
        int flag = LockerConfig.getLockerActivityFlag();
        Class activityClz;
        // Flags 2 to 10 pick a style. Any other value, including 0 or 1, falls back to
        // CtwzActivity.
        switch (flag) {
            case 2: activityClz = WycmActivity.class; break;
            case 3: activityClz = JzszActivity.class; break;
            case 4: activityClz = YjsdActivity.class; break;
            case 5: activityClz = SxpmActivity.class; break;
            case 6: activityClz = BbgsActivity.class; break;
            case 7: activityClz = LwklActivity.class; break;
            case 8: activityClz = CylyActivity.class; break;
            case 9: activityClz = CsfrActivity.class; break;
            case 10: activityClz = ByxhActivity.class; break;
            default: activityClz = CtwzActivity.class;
        }
        Logger2.debug("Plugged_locker", "锁屏Activity=" + activityClz.getSimpleName());
        return activityClz;
    }

    /**
     * 判断距上次广告展示是否已超过10秒
     * Check if more than 10 seconds passed since the last ad show
     * 
     * @return true-已超过，false-未超过
     */
    public static boolean isAdShowExpired() {
        long showTs = HostLockerPrefs.getInstance().getAdShowTime();
        // The test is strictly greater than 10000 ms. Example: shown at 1000 ms, it is true only
        // from 11001 ms. A show time of 0, as set after a click, gives true at once.
        return System.currentTimeMillis() - showTs > 10000;
    }

    /**
     * 判断当前设备是否为OPPO
     * Check if current device is OPPO
     * 
     * @return true-是OPPO设备，false-不是OPPO设备
     */
    public static boolean isOppo() {
        // Case-insensitive match on Build.BRAND. The constant goes first, so a null brand gives
        // false instead of throwing.
        return "OPPO".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * 判断当前设备是否为VIVO
     * Check if current device is VIVO
     * 
     * @return true-是VIVO设备，false-不是VIVO设备
     */
    public static boolean isVivo() {
        // Same null-safe, case-insensitive brand match as isOppo().
        return "VIVO".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * 判断是否应该显示锁屏
     * Check if should show screensaver
     * 
     * 检查OEM配置、设备状态及锁屏开关
     * 
     * @return true-应该显示锁屏，false-不应该显示
     */
    public static boolean shouldShowLocker() {
         // Checks run in this order and the first failing one returns false. Only the gate check
         // is logged.
         if(!DistributionGate.shouldShowScreensaver()) {
            Logger2.info("Plugged_locker", "OEM 开启，不展示");
            return false;
        }
        if (DeviceStateHelper.isRestricted(BaseApplication.getContext())) {
            return false;
        }
        PhoneStateMonitor stateMonitor = PhoneStateMonitor.getInstance(BaseApplication.getContext());
        if (!stateMonitor.isCallIdle()) {
            return false;
        }
        if (!HostLockerPrefs.getInstance().isSettingOn()) {
            return false;
        }
        // All earlier checks passed, so the locker config switch decides the result.
        return LockerConfig.isLockerOpen();
    }

    /**
     * 设置广告Activity生命周期监听
     * Set ad activity lifecycle callbacks
     * 
     * 监听广告页面的生命周期
     * 
     * @param application Application对象
     */
    public static void registerAdActivityCallbacks(Application application) {
        if (application == null) return;
        // Arrays.asList gives a fixed-size list, so adding to it later throws. It is handed as is
        // to AdActivityCallbacks.
        final List<String> filterName = Arrays.asList(
                "TTLandingPageActivity",
                "TTVideoLandingPageActivity",
                "TTPlayableLandingPageActivity",
                "TTRewardVideoActivity",
                "TTFullScreenVideoActivity",
                "TTFullScreenExpressVideoActivity",
                "ADActivity",
                "PortraitADActivity",
                "TTWebPageActivity"
        );
        application.registerActivityLifecycleCallbacks(new AdActivityCallbacks(filterName));
    }

    /**
     * 启动功能
     * Start function
     * 
     * 跳转到对应的功能页面
     * 
     * @param context 上下文
     * @param function 功能类型
     */
    public static void startFunction(Context context, byte function) {
        Logger2.debug("Plugged_locker", "[startFunction] func:" + function);
        // Values other than 1, 2 and 3 do nothing beyond the log line. Each target gets 15 as its
        // launch source.
        switch (function) {
            case 1:
                ICpuPovider cpuProvider = (ICpuPovider) ARouter.getInstance().build("/cpu/CpuNormalActivity").navigation();
                if (cpuProvider != null) {
                    cpuProvider.startCpuActivity(context, 15);
                }
                break;
            case 2:
                ICleanProvider cleanService = (ICleanProvider) ARouter.getInstance().build("/clean/service").navigation();
                cleanService.startPreScan(context);
                // The last clean time is recorded when the clean screen is requested, before it
                // opens.
                CleanPrefs.getInstance().setLastCleanTime(System.currentTimeMillis());
                ARouter.getInstance().build("/clean/CleanGarbageActivity")
                        .withInt("comefrom", 15)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
                break;
            case 3:
                IBoostProvider boostProvider = (IBoostProvider) ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
                if (boostProvider != null) {
                    boostProvider.startProcessManager(context, 15);
                }
                break;
        }
    }

    /**
     * 尝试展示锁屏
     * Try to show locker
     * 
     * 满足展示条件时预加载广告并启动锁屏
     * 
     * @param openReason 打开原因
     */
    public static void showLocker(int openReason) {
        if (shouldShowLocker()) {
            // All three ad positions are preloaded before the lock activity starts. Nothing
            // happens when shouldShowLocker() is false.
            AdManager.getInstance().preload(AdPosition.LOCKER_MAIN, (AdRequestParams) null);
            AdManager.getInstance().preload(AdPosition.LOCKER_BACKUP, (AdRequestParams) null);
            AdManager.getInstance().preload(AdPosition.LOCKER_EXTRA, (AdRequestParams) null);
            BaseLockActivity.startLock(BaseApplication.getContext(), openReason);
        }
    }

    /**
     * 获取当前天气数据
     * Get current weather data
     * 
     * 按优先级从缓存、预报、实时、默认数据获取天气
     * 
     * @return 天气数据
     */
    public static WeatherBean getWeather() {
        // Each later source is tried only while the result is still null. The result can still be
        // null if all four sources are empty.
        WeatherBean weatherBean = WeatherManager.getInstance().getCachedWeatherData();
        if (weatherBean == null) {
            weatherBean = WeatherManager.getInstance().getForecastData();
        }
        if (weatherBean == null) {
            weatherBean = WeatherManager.getInstance().getWeatherData();
        }
        if (weatherBean == null) {
            weatherBean = WeatherManager.getInstance().getWeatherDataForDefaultKey();
        }
        return weatherBean;
    }

    /**
     * 判断是否有安全锁
     * Check if device has secure lock
     * 
     * 检查设备是否设置了PIN码、密码、图案等安全锁
     * 
     * @param context 上下文
     * @return true-有安全锁，false-没有安全锁
     */
    public static boolean isKeyguardSecure(Context context) {
        // Any Throwable, a missing service or an API level below 16 yields false. Callers cannot
        // tell "not secure" from "unknown".
        try {
			KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			if (km == null)
				return false;
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
				return false;
			return km.isKeyguardSecure();
		} catch (Throwable e) {
        }
        return false;
    }
}
