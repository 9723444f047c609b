package com.special.assistant.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cm.content.almelor.pulltorefresh.NewsListView;
import com.special.assistant.ui.CMAssisantHomeActivity;
import com.special.assistant.widget.WeatherView;
import com.special.locker.ui.CtwzActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import app.assistant.card.AssistantPrefs;
import app.assistant.data.DefaultConfigJson;
import app.news.TestNewsServer;
import assistant.scene.AssistantInitializer;
import assistant.scene.SceneShowHelper;
import weather.network.TestWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class AssistantReceiverTest {

    static int registered(Class<?> type) {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            count += type.isInstance(wrapper.broadcastReceiver) ? 1 : 0;
        }
        return count;
    }

    @BeforeClass
    public static void server() throws Exception {
        TestNewsServer.start();
    }

    @Test
    public void theLockScreenStartsTheAssistantWhoseInstallAndUnlockEventsReachTheCard() throws Exception {
        TestWeatherServer.start();
        TestNewsServer.prepare();
        Application app = RuntimeEnvironment.getApplication();
        // The app's start registers the unlock receiver once a process; the tests of one run share the flag.
        AssistantInitializer.initialized = registered(AssistantReceiver.class) > 0;
        final int installReceivers = registered(InstallAndUnInstallReceiver.class);
        // The lock screen starts the assistant through /assistant/service on its background thread.
        ActivityController<CtwzActivity> lock = Robolectric.buildActivity(CtwzActivity.class).setup();
        TestWeatherServer.await(() -> registered(InstallAndUnInstallReceiver.class) == installReceivers + 1);
        assertEquals(1, registered(AssistantReceiver.class));
        lock.destroy();
        shadowOf(app).clearNextStartedActivities();

        // An install is scene 2, which the card's default scenes ("1") leave out: checked, not shown.
        long before = SceneShowHelper.lastShowTime;
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SceneShowHelper.lastShowTime > before);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Unlocking, past the 3 s (of the wall clock) that count as a repeat, shows the card.
        Thread.sleep(3000);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CMAssisantHomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(AssistantPrefs.getInstance().getLastShowTaskTime() > 0);

        ActivityController<CMAssisantHomeActivity> controller = Robolectric.buildActivity(CMAssisantHomeActivity.class, started).setup();
        final CMAssisantHomeActivity card = controller.get();
        String greeting = card.contentView.getText().toString();
        assertTrue(greeting, greeting.length() > 0 && DefaultConfigJson.defaultJson.contains(greeting));
        final WeatherView weather = card.findViewById(com.special.assistant.R.id.assistant_weather);
        TestWeatherServer.await(() -> weather.weatherText.getText().length() > 0);

        // Under the card, the news module's feed lists the stand-in's news; pausing the page
        // reports the shown rows, and its end releases the feed.
        final ListView news = ((NewsListView) ((ViewGroup) card.findViewById(com.special.assistant.R.id.assistant_news_container))
                .getChildAt(0)).getRefreshableView();
        TestNewsServer.await(() -> news.getAdapter().getCount() > 5 && news.getChildCount() > 0);
        synchronized (TestNewsServer.server.reports) {
            TestNewsServer.server.reports.clear();
        }
        controller.pause();
        TestNewsServer.await(() -> TestNewsServer.reported("\"act\":\"1\"") && TestNewsServer.reported("0x00001901"));
        controller.resume().pause().stop().destroy();
        assertEquals(-1, card.news.getFirstVisiblePosition2());
    }
}
