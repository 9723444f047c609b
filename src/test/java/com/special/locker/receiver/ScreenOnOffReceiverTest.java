package com.special.locker.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ex.cpu.CpuNormalActivity;
import com.special.connector.locker.ILockerProvider;
import com.special.locker.ui.BaseLockActivity;
import com.special.locker.ui.CtwzActivity;
import com.special.notification.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import locker.startup.LockerBootstrap;
import weather.network.TestWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class ScreenOnOffReceiverTest {

    @Test
    public void screenOffOpensTheLockScreenWithWeatherAndAdWhoseButtonsStartTheFunctions() throws Exception {
        TestWeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The app's start registers the receiver once a process; the tests of one run share it.
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            registered |= wrapper.broadcastReceiver instanceof ScreenOnOffReceiver;
        }
        if (!registered) {
            LockerBootstrap.initialized = false;
            LockerBootstrap.initialize(app);
        }

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CtwzActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(300, started.getIntExtra("extra_open_reason", 0));
        shadowOf(app).clearNextStartedActivities();

        org.robolectric.android.controller.ActivityController<CtwzActivity> controller = Robolectric.buildActivity(CtwzActivity.class, started).setup();
        final CtwzActivity lock = controller.get();
        ILockerProvider locker = (ILockerProvider) ARouter.getInstance().build("/locker/service").navigation();
        assertTrue(locker.isLockEnabled());
        TestWeatherServer.await(() -> lock.cityView.getText().length() > 0 && lock.adContainer.getChildCount() > 0);
        assertTrue(lock.weatherView.getText().toString().contains("°"));

        lock.findViewById(R.id.locker_btn_cooler).performClick();
        assertEquals(CpuNormalActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, locker.getLockerStyle());
        assertTrue(lock.isFinishing());
        controller.destroy();
    }

    @Test
    public void noLockScreenWhenTheLockerIsSwitchedOff() {
        Application app = RuntimeEnvironment.getApplication();
        locker.config.HostLockerPrefs.getInstance().setSettingOn(false);
        try {
            ScreenOnOffReceiver receiver = new ScreenOnOffReceiver();
            receiver.register(app);
            receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(null, shadowOf(app).getNextStartedActivity());
            assertFalse(BaseLockActivity.startPending);
        } finally {
            locker.config.HostLockerPrefs.getInstance().setSettingOn(true);
        }
    }
}
