package com.special.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.alibaba.android.arouter.launcher.ARouter;
import com.alterel.keniu.security.MoSecurityApplication;
import com.special.base.application.BaseApplication;
import com.special.connector.app.IAppCfgProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cloud.delegate.CloudConfigFacade;
import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainEntryTest {

    @Test
    public void startServesAllNamesRoutesAndPrefs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainEntry);
        assertEquals(app, BaseApplication.getContext());
        assertEquals(app, MoSecurityApplication.getInstance());

        // the generated route tables were registered before ARouter.init
        IAppCfgProvider cfg = (IAppCfgProvider) ARouter.getInstance().build("/app/cfg").navigation();
        assertEquals("Phone Care", cfg.getAppName(app));

        // the cloud config asks the app for its identity
        assertEquals("21", CloudConfigFacade.getProductId());
        assertEquals(app.getPackageName(), CloudConfigFacade.getAppId());

        // MMKV was ready before the prefs were read; the start recorded the install report
        assertTrue(AppPrefs.getInstance().isAppInstallReported());

        // the first start wrote the first-install time; a later start keeps it
        long installed = AppPrefs.getInstance().getAppFirstInstallTime();
        assertTrue(installed > 0 && installed <= System.currentTimeMillis());
        app.onCreate();
        assertEquals(installed, AppPrefs.getInstance().getAppFirstInstallTime());
    }
}
