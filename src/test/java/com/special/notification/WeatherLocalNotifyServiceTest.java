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
import com.special.weather.alarm.WeatherAlarmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.notification.NotificationPrefs;
import weather.network.TestWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherLocalNotifyServiceTest {

    /** The shown stamps that close each window for the day; a new install holds none. */
    static void clearStamps() {
        NotificationPrefs prefs = NotificationPrefs.getInstance();
        prefs.setWeatherDressedShowTime(0);
        prefs.setWeatherAlarmShowTime(0);
        prefs.setWeatherTripShowTime(0);
        prefs.setWeatherAirShowTime(0);
        prefs.putLong2("key_weather_local_notify_showtime", 0L);
    }

    /** Runs the alarm's check at the given local hour (a time zone puts the clock there). */
    static Notification checkAt(ServiceController<WeatherLocalNotifyService> service, Intent fired, int hour, final int id) throws Exception {
        long now = java.time.Instant.now().toEpochMilli();
        TimeZone.setDefault(new SimpleTimeZone((int) (((hour * 60L - now / 60000 % 1440) % 1440 + 1440) % 1440 * 60000), "check"));
        service.startCommand(0, hour);
        final NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        TestWeatherServer.await(() -> shadowOf(manager).getNotification(id) != null);
        Notification posted = shadowOf(manager).getNotification(id);
        assertEquals("the_weather_tomorrow", posted.getChannelId());
        return posted;
    }

    @Test
    public void theAlarmPostsEachDueNotificationWhoseTapsOpenTheAppOrTheAlarms() throws Exception {
        TestWeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        clearStamps();
        // The app's start set the check's alarm: the clothing tip is due today, so in 30 seconds.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == 301) {
                alarm.operation.send();
            }
        }
        // the alarm starts the service by its class, as Android requires of a service intent
        Intent fired = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, WeatherLocalNotifyService.class), fired.getComponent());
        assertTrue(fired.getBooleanExtra("is_show_notify", false));

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, WeatherLocalNotifyService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        ServiceController<WeatherLocalNotifyService> service = Robolectric.buildService(WeatherLocalNotifyService.class, fired).create();
        TimeZone zone = TimeZone.getDefault();
        try {
            // The located city (Beijing): tomorrow 4/-6 against today's 6/-5, a cold-wave alarm.
            Notification tomorrow = checkAt(service, fired, 19, 0x1003);
            assertEquals("明日天气预报", tomorrow.extras.getString(Notification.EXTRA_TITLE));
            assertTrue(tomorrow.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("北京，明日多云，-6~4℃，北风"));
            Notification clothing = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0x1012);
            assertEquals("穿衣指数", clothing.extras.getString(Notification.EXTRA_TITLE));
            Notification alarm = checkAt(service, fired, 6, 0x1011);
            assertEquals("寒潮蓝色预警", alarm.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("出行建议", checkAt(service, fired, 8, 0x1013).extras.getString(Notification.EXTRA_TITLE));
            assertEquals("空气质量", checkAt(service, fired, 14, 0x1014).extras.getString(Notification.EXTRA_TITLE));

            clothing.contentIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(SplashAdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            alarm.contentIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(app).getNextStartedActivity();
            ActivityController<WeatherAlarmActivity> alarms = Robolectric.buildActivity(WeatherAlarmActivity.class, opened).setup();
            assertEquals(1, alarms.get().detailAdapter.getCount());
            assertEquals("北京", alarms.get().titleView.getText().toString());
            alarms.destroy();
        } finally {
            TimeZone.setDefault(zone);
            service.destroy();
            clearStamps();
        }
    }
}
