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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonitorReceiverTest {

    @Test
    public void packageEventsReachTheListenersOnceEvenWhenRelayedToOtherProcesses() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Object> heard = new ArrayList<>();
        MonitorManager monitor = new MonitorManager();
        monitor.init(app);
        monitor.addListener(MonitorManager.EVENT_PACKAGE_ADDED, new MonitorManager.PackageEventListener() {
            @Override
            public int onMonitorEvent(int type, Object subject, Object param) {
                heard.add(param);
                return 0;
            }
        }, 1);
        // The relay to the app's other processes comes back to this one too: it is not heard twice.
        monitor.addListener(MonitorManager.EVENT_PACKAGE_ADDED, new MonitorIpcSender(monitor), 0);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals("com.example.app", ((Intent) heard.get(0)).getData().getSchemeSpecificPart());
    }
}
