package com.special.assistant.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.special.assistant.ui.CMAssisantHomeActivity;
import com.special.assistant.widget.WeatherView;
import com.special.locker.ui.BaseLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import app.assistant.card.AssistantPrefs;
import app.assistant.data.DefaultConfigJson;
import assistant.scene.AssistantInitializer;
import weather.network.TestWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class AssistantReceiverTest {

    @Test
    public void unlockingShowsTheAssistantCardWithAGreetingAndTheWeather() throws Exception {
        TestWeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The app's start registers the receiver once a process; the tests of one run share it,
        // and the lock screen's last function, which a new process starts without.
        BaseLockActivity.lockerStyle = 0;
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            registered |= wrapper.broadcastReceiver instanceof AssistantReceiver;
        }
        if (!registered) {
            AssistantInitializer.initialized = false;
            AssistantInitializer.init(app);
        }

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CMAssisantHomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(AssistantPrefs.getInstance().getLastShowTaskTime() > 0);

        final CMAssisantHomeActivity card = Robolectric.buildActivity(CMAssisantHomeActivity.class, started).setup().get();
        String greeting = card.contentView.getText().toString();
        assertTrue(greeting, greeting.length() > 0 && DefaultConfigJson.defaultJson.contains(greeting));
        final WeatherView weather = card.findViewById(com.special.assistant.R.id.assistant_weather);
        TestWeatherServer.await(() -> weather.weatherText.getText().length() > 0);
    }
}
