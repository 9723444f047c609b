package app.screen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.special.locker.ui.CtwzActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.time.Duration;

import app.cloud.store.ConfigHelper;
import app.cloud.store.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateWatcherTest {

    private static boolean broadcastSent(Application app, String action) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void onAnAdaptedPhoneTheScreenGoingOffOpensTheLockScreenAndIsBroadcast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A new process holds no watcher and no adapter state: drop what earlier tests' starts
        // left (bound to their application) and poll as the app's start does.
        ScreenStateWatcher.getInstance().stopPolling();
        ScreenStateWatcher.instance = null;
        OppoScreenAdapter.setLastCheckTime(0);
        OppoScreenAdapter.setCheckInterval(1000);
        OppoScreenAdapter.setCheckPending(false);
        ScreenStateWatcher.getInstance().startPolling();
        try {
            ShadowBuild.setBrand("OPPO");
            ShadowBuild.setModel("PX1");
            try (Writer w = new FileWriter(new File(ConfigManager.getInstance().getFilePath()))) {
                w.write("{\"data\":[{\"id\":\"1\",\"func_type\":1,\"priority\":1,\"section\":\"oppo_screensaver_adapter\","
                        + "\"key_value\":{\"adapter_switch\":true,\"adapter_version\":{\"min_version\":26,\"max_version\":35},"
                        + "\"adapter_model\":[\"PX1\"]}}]}");
            }
            ConfigManager.getInstance().refreshConfig();
            for (int i = 0; i < 200 && ConfigHelper.getStringValue(1, "oppo_screensaver_adapter", "adapter_model", null) == null; i++) {
                Thread.sleep(20);
            }
            // the poll has the adapter check the phone on its background thread
            for (int i = 0; i < 200 && !OppoScreenAdapter.isShouldAdapt(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(20);
            }
            assertTrue(OppoScreenAdapter.isShouldAdapt());
            shadowOf(app).clearNextStartedActivities();

            shadowOf(app.getSystemService(PowerManager.class)).setIsScreenOn(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent lock = shadowOf(app).getNextStartedActivity();
            assertEquals(CtwzActivity.class.getName(), lock.getComponent().getClassName());
            assertEquals(102, lock.getIntExtra("extra_open_reason", 0));
            assertTrue(broadcastSent(app, "ACTION_ALTEREL_SCREEN_OFF"));

            // locking the keyguard is only noted; unlocking it is broadcast as the user's return
            KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
            shadowOf(keyguard).setInRestrictedInputMode(true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(broadcastSent(app, "ACTION_ALTEREL_USER_PRESENT"));
            shadowOf(keyguard).setInRestrictedInputMode(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(broadcastSent(app, "ACTION_ALTEREL_USER_PRESENT"));
        } finally {
            ScreenStateWatcher.getInstance().stopPolling();
            ScreenStateWatcher.instance = null;
            OppoScreenAdapter.setShouldAdapt(false);
        }
    }
}
