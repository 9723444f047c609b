package com.special.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.special.splash.SplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;

import weather.network.TestWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherLocalNotifyServiceTest {

    @Test
    public void theAlarmPostsTheClothingTipWhoseTapOpensTheApp() throws Exception {
        TestWeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The app's start set the check's alarm: the clothing tip is due today, so in 30 seconds.
        Intent fired = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == 301) {
                fired = shadowOf(alarm.operation).getSavedIntent();
            }
        }
        assertTrue(fired.getBooleanExtra("is_show_notify", false));
        assertEquals(WeatherLocalNotifyService.class.getName(),
                app.getPackageManager().resolveService(fired, 0).serviceInfo.name);

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, WeatherLocalNotifyService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        Robolectric.buildService(WeatherLocalNotifyService.class, fired).create().startCommand(0, 1);

        final NotificationManager manager = app.getSystemService(NotificationManager.class);
        TestWeatherServer.await(() -> shadowOf(manager).getNotification(0x1012) != null);
        Notification tip = shadowOf(manager).getNotification(0x1012);
        assertEquals("the_weather_tomorrow", tip.getChannelId());
        assertEquals("穿衣指数", tip.extras.getString(Notification.EXTRA_TITLE));

        tip.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashAdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
