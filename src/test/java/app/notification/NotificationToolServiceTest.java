package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.service.PermanentService;
import com.special.connector.interfaces.INotificationToolService;
import com.special.notification.R;
import com.special.home.HomeActivity;
import com.special.splash.SplashAdActivity;
import com.special.splash.view.SplashDefLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import app.page.info.CardInfo;
import app.weather.WeatherManager;
import splash.config.SplashConfig;
import weather.network.TestWeatherServer;
import weather.notification.NotificationHelperFactory;
import weather.notification.PermanentWeatherNotification;

@RunWith(RobolectricTestRunner.class)
public class NotificationToolServiceTest {

    @Test
    public void homeStartsThePermanentWeatherNotificationWhoseToolOpensTheApp() throws Exception {
        TestWeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // A new process holds no permanent notification, service or weather yet.
        PermanentWeatherNotification.instanceHolder = new NotificationHelperFactory();
        WeatherManager.instance = null;
        // As home's NotificationServiceTask does once home shows.
        INotificationToolService service = (INotificationToolService) ARouter.getInstance().build("/notification/INotificationToolService").navigation();
        service.startNotificationTool();
        service.updateNotificationTool();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PermanentService.class.getName(), start.getComponent().getClassName());
        final ServiceController<PermanentService> permanent = Robolectric.buildService(PermanentService.class, start).create().startCommand(0, 1);

        // In the foreground: the located city's weather (Beijing, 3°, sunny, a cold-wave alarm).
        final NotificationManager manager = app.getSystemService(NotificationManager.class);
        TestWeatherServer.await(() -> shadowOf(manager).getNotification(4097) != null
                && shadowOf(permanent.get()).getLastForegroundNotification() != null);
        assertEquals(4097, shadowOf(permanent.get()).getLastForegroundNotificationId());
        Notification notification = shadowOf(manager).getNotification(4097);
        assertEquals(com.special.weather.R.drawable.wth_icon_weather_sky_sun, notification.icon);
        View views = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("3", ((TextView) views.findViewById(R.id.weather_noti_temp)).getText().toString());
        assertEquals("北京", ((TextView) views.findViewById(R.id.weather_noti_city)).getText().toString());
        assertEquals(" 寒潮蓝色", ((TextView) views.findViewById(R.id.weather_noti_alarm)).getText().toString());

        // A tap on the second tool (HomePageTool, 21) goes to the service with the tool's id.
        views.findViewById(R.id.weather_noti_tips_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tap = shadowOf(app).getNextStartedService();
        assertNotNull(tap);
        assertEquals(21, tap.getIntExtra("extra_tool_id", 0));
        permanent.withIntent(tap).startCommand(0, 2);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("mHomePageType", 0));
        // The splash hands the page on: home opens on the tab it names (2, the concerned cities).
        SplashConfig.getInstance().setEulaAllowed(true);
        Robolectric.buildActivity(SplashAdActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashDefLayout.SHOW_TIME));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals(2, ((CardInfo) homeActivity.getCurrentFragment()).getPageType());
        permanent.destroy();
        PermanentWeatherNotification.instanceHolder = new NotificationHelperFactory();
    }
}
