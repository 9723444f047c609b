package lan.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.special.assistant.ui.CMAssisantHomeActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HostScannerTest {

    /**
     * One column of the live rows (hardware address not all zeros) of this machine's ARP table,
     * parsed here: the code reads the fixed path /proc/net/arp, which no test can replace.
     */
    public static List<String> liveArpRows(int column) throws IOException {
        List<String> live = new ArrayList<>();
        try (BufferedReader arp = new BufferedReader(new FileReader("/proc/net/arp"))) {
            arp.readLine();
            for (String line; (line = arp.readLine()) != null; ) {
                String[] row = line.trim().split(" +");
                if (!"00:00:00:00:00:00".equals(row[3])) {
                    live.add(row[column]);
                }
            }
        }
        return live;
    }

    /** The assistant's Wi-Fi card queries the /24 and shows how many devices the ARP table then holds. */
    @Test
    public void wifiCardCountsTheDevicesOfTheArpTable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CMAssisantHomeActivity.start(app, 0, true);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<CMAssisantHomeActivity> controller =
                Robolectric.buildActivity(CMAssisantHomeActivity.class, started).setup();
        TextView count = controller.get().wifiView.deviceCountText;
        for (int i = 0; i < 200 && count.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int live = liveArpRows(3).size();
        // Fewer than two devices show as 1: this phone itself.
        assertEquals(String.valueOf(live >= 2 ? live : 1), count.getText().toString());
        controller.pause().stop().destroy();
    }
}
