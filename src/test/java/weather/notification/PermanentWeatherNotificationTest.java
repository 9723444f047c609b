package weather.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.special.base.service.PermanentService;
import com.special.notification.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.weather.WeatherManager;
import weather.network.TestWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class PermanentWeatherNotificationTest {

    @Before
    public void setUp() throws Exception {
        TestWeatherServer.start();
        WeatherManager.instance = null;
        PermanentWeatherNotification.instanceHolder = new NotificationHelperFactory();
    }

    @Test
    public void serviceShowsTheLocatedWeatherInTheForegroundAndItsButtonsWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final PermanentService service = Robolectric.buildService(PermanentService.class).create().get();
        TestWeatherServer.await(() -> shadowOf(service).getLastForegroundNotification() != null);
        assertEquals(4097, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(com.special.weather.R.drawable.wth_icon_weather_sky_sun, notification.icon);
        View views = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("3", ((TextView) views.findViewById(R.id.weather_noti_temp)).getText().toString());
        assertEquals("北京", ((TextView) views.findViewById(R.id.weather_noti_city)).getText().toString());
        assertEquals(" 寒潮蓝色", ((TextView) views.findViewById(R.id.weather_noti_alarm)).getText().toString());

        views.findViewById(R.id.weather_noti_tips_layout).performClick();
        Intent tap = shadowOf(app).getNextStartedService();
        assertEquals(21, tap.getIntExtra("extra_tool_id", 0));
        Robolectric.buildService(PermanentService.class, tap).create().startCommand(0, 2);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.special.splash.SplashAdActivity", opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("mHomePageType", 0));
    }
}
