package app.battery.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.special.base.service.PermanentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {

    static void battery(int level, int scale, int voltage) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", scale).putExtra("voltage", voltage));
        // the receiver hands the change to the background thread
        long end = System.nanoTime() + 5_000_000_000L;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (AppPrefs.getInstance().getBatteryVoltage() != voltage && System.nanoTime() < end);
    }

    @Test
    public void permanentServiceKeepsBatteryLevelAndVoltageWhileItRuns() throws InterruptedException {
        ServiceController<PermanentService> service = Robolectric.buildService(PermanentService.class).create();
        battery(45, 50, 3900);
        assertEquals(90, AppPrefs.getInstance().getBatteryPercentage());
        assertEquals(3900, AppPrefs.getInstance().getBatteryVoltage());

        // once the service is gone, battery changes are no longer kept
        service.destroy();
        battery(10, 100, 3500);
        assertEquals(90, AppPrefs.getInstance().getBatteryPercentage());
    }
}
