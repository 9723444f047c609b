package com.special.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.special.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import splash.config.SplashConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    Application app;

    @Before
    public void agreedAndLastSplashLongAgo() {
        app = RuntimeEnvironment.getApplication();
        SplashConfig.getInstance().setEulaAllowed(true);
        SplashConfig.getInstance().putLong2(SplashConfig.KEY_LAST_SPLASH_TIME, 0L);
    }

    @After
    public void fill() {
        System.clearProperty("stub.pangle.fill");
    }

    SplashAdActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashAdActivity> c = Robolectric.buildActivity(SplashAdActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    void assertHomeOpened(SplashAdActivity splash) {
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void splashAdShowsAndSkipGoesHome() {
        SplashAdActivity splash = launch();
        assertEquals(1, splash.adPlatform);
        assertTrue(find(splash.adContainer, "Pangle ad") != null);
        assertTrue(splash.adShown);
        ((Button) find(splash.adContainer, "Skip")).performClick();
        assertHomeOpened(splash);
    }

    @Test
    public void splashAdTimeOverGoesHome() {
        SplashAdActivity splash = launch();
        assertTrue(splash.adShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertHomeOpened(splash);
    }

    @Test
    public void noFillGoesHome() {
        System.setProperty("stub.pangle.fill", "false");
        SplashAdActivity splash = launch();
        assertEquals(0, splash.adContainer.getChildCount());
        assertHomeOpened(splash);
    }
}
