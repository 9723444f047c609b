package com.special.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.special.home.HomeActivity;
import com.special.home.R;
import com.special.home.tabviewpager.TabView;
import com.special.splash.view.SplashDefLayout;

import app.page.info.CardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private ActivityController<?> launch(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), intent).setup();
    }

    @Test
    public void launcherGoesFromSplashToHomeWithItsTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<?> splash = launch(app);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashDefLayout.SHOW_TIME));

        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TabView tabs = home.findViewById(R.id.home_tab_view);
        assertEquals(4, home.adapter.getCount());
        assertEquals(home.adapter.getCount(), tabs.getChildCount());
        assertEquals(6, ((CardInfo) home.adapter.getItem(3)).getPageType());

        // the consent is kept: the next start shows no dialog
        launch(app);
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(latest == null || !latest.isShowing());
    }

    @Test
    public void refusingTheConsentLeavesWithoutHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<?> splash = launch(app);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashDefLayout.SHOW_TIME));

        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
