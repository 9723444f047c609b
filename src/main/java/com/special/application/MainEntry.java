package com.special.application;

import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alterel.keniu.security.MoSecurityApplication;
import com.alterel.keniu.security.monitor.MonitorManager;
import com.alterel.lite_cn.BuildConfig;
import com.special.notification.WeatherLocalNotifyService;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;

import app.aegis.AegisInitializer;
import app.channel.reader.util.ChannelUtil;
import app.cloud.delegate.CloudConfigFacade;
import app.cloud.store.ConfigManager;
import app.crash.CrashReportHelper;
import app.info.AppInfoProvider;
import app.locker.util.LockerHelper;
import app.prefs.AppPrefs;
import app.screen.DeviceStateHelper;
import app.screen2.ScreenStateWatcher;
import app.startup.AppInitTask;
import app.startup.MmkvLibLoader;
import app.startup.report.InstallReportEvent;
import assistant.scene.AssistantInitializer;
import e.p.o.stats.StatsReporter;
import locker.startup.LockerBootstrap;

/**
 * The app's Application (the manifest names it): it starts the shared services in the order the
 * code needs them.
 */
public class MainEntry extends MoSecurityApplication {

    private static final String TAG = "MainEntry";

    /** The product id that AppInfoProvider gives the cloud config, sent with every report as prodid. */
    private static final String PRODUCT_ID = "21";

    /** The route tables that ARouter's compiler writes for this module (-AAROUTER_MODULE_NAME=app) and the library's own. */
    private static final String[] ROUTE_TABLES = {
            "ARouter$$Root$$app", "ARouter$$Providers$$app", "ARouter$$Interceptors$$app",
            "ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi"};

    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences and the cloud config live in MMKV: it comes first.
        MMKV.initialize(this, new MmkvLibLoader(this));
        CloudConfigFacade.setDelegate(new AppInfoProvider());
        ConfigManager.getInstance().refreshConfig();
        registerRoutes();
        ARouter.init(this);
        new AppInitTask(this).run();
        StatsReporter.initStatistics(this, true, PRODUCT_ID, GetPhoneLocale().getCountry());
        CrashReportHelper.init(this, true, ChannelUtil.getChannel(this), DeviceStateHelper.getXaid(this),
                BuildConfig.VERSION_NAME);
        reportInstall();
        app.download3.DownloadManager.getInstance().init(this, PRODUCT_ID);
        MonitorManager.getInstance().init(this);
        LockerBootstrap.initialize(this);
        // Where the screen broadcasts don't reach the app (OppoScreenAdapter decides), the lock
        // screen follows the polled screen state instead.
        ScreenStateWatcher.getInstance().startPolling();
        AssistantInitializer.init(this);
        AegisInitializer.init(this);
        LockerHelper.registerAdActivityCallbacks(this);
        WeatherLocalNotifyService.scheduleNextCheck();
        app.news.NewsRequestManager.getInstance().initSdk();
    }

    /**
     * The install report goes out once, on the first start, which also writes the first-install
     * time that the clean-time rules count from.
     */
    private static void reportInstall() {
        AppPrefs prefs = AppPrefs.getInstance();
        if (prefs.getAppFirstInstallTime() == 0) {
            prefs.setAppFirstInstallTime(System.currentTimeMillis());
        }
        if (!prefs.isAppInstallReported()) {
            new InstallReportEvent().report();
            prefs.setAppInstallReported(true);
        }
    }

    /**
     * On a device ARouter's build plugin makes LogisticsCenter register the generated route tables;
     * here the same private register(String) is called for each table that the build made.
     */
    static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                String className = "com.alibaba.android.arouter.routes." + table;
                try {
                    Class.forName(className);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                register.invoke(null, className);
            }
        } catch (Exception e) {
            Log.e(TAG, "route tables not registered", e);
        }
    }
}
