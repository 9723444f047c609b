package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alterel.keniu.security.monitor.MonitorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonitorReceiverTest {

    @Test
    public void packageAndScreenEventsReachTheListenersOnceEvenWhenRelayedToOtherProcesses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The monitor that the app's start set listening.
        MonitorManager monitor = MonitorManager.getInstance();
        Field field = MonitorManager.class.getDeclaredField("entries");
        field.setAccessible(true);
        List<?> entries = (List<?>) field.get(monitor);
        List<?> before = new ArrayList<>(entries);
        final List<Integer> heard = new ArrayList<>();
        final List<Object> params = new ArrayList<>();
        MonitorManager.PackageEventListener listener = new MonitorManager.PackageEventListener() {
            @Override
            public int onMonitorEvent(int type, Object subject, Object param) {
                heard.add(type);
                params.add(param);
                return 0;
            }
        };
        for (int type = MonitorManager.EVENT_PACKAGE_ADDED; type <= MonitorManager.EVENT_SCREEN_OFF; type++) {
            monitor.addListener(type, listener, 1);
        }
        // The relay to the app's other processes comes back to this one too: it is not heard twice.
        monitor.addListener(MonitorManager.EVENT_PACKAGE_ADDED, new MonitorIpcSender(monitor), 0);
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app")));
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.old")));
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(java.util.Arrays.asList(MonitorManager.EVENT_PACKAGE_ADDED, MonitorManager.EVENT_PACKAGE_REMOVED,
                    MonitorManager.EVENT_SCREEN_OFF, MonitorManager.EVENT_SCREEN_ON), heard);
            assertEquals("com.example.app", ((Intent) params.get(0)).getData().getSchemeSpecificPart());
            assertEquals("com.example.old", ((Intent) params.get(1)).getData().getSchemeSpecificPart());
        } finally {
            entries.retainAll(before);
        }
    }
}
