package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.service.PermanentService;
import com.special.connector.interfaces.INotificationToolService;
import com.special.notification.R;
import com.special.splash.SplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weather.network.TestWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationToolServiceTest {

    @Test
    public void homeStartsTheWeatherNotificationWhoseToolOpensTheApp() throws Exception {
        TestWeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // A new process holds no permanent service: drop one that an earlier test's app left.
        weather.notification.PermanentWeatherNotification.getInstance().serviceRef = null;
        // As home's NotificationServiceTask does once home shows.
        INotificationToolService service = (INotificationToolService) ARouter.getInstance().build("/notification/INotificationToolService").navigation();
        service.startNotificationTool();
        service.updateNotificationTool();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PermanentService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(PermanentService.class, start).create().startCommand(0, 1);

        final NotificationManager manager = app.getSystemService(NotificationManager.class);
        TestWeatherServer.await(() -> shadowOf(manager).getNotification(4097) != null);
        Notification notification = shadowOf(manager).getNotification(4097);

        // A tap on the second tool (HomePageTool, 21) goes to the service with the tool's id.
        FrameLayout parent = new FrameLayout(app);
        notification.contentView.apply(app, parent).findViewById(R.id.weather_noti_tips_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tap = shadowOf(app).getNextStartedService();
        assertNotNull(tap);
        assertEquals(21, tap.getIntExtra("extra_tool_id", 0));
        Robolectric.buildService(PermanentService.class, tap).create().startCommand(0, 2);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("mHomePageType", 0));
    }
}
