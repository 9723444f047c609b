package app.wifi.boost.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

import lan.scan.HostScannerTest;

@RunWith(RobolectricTestRunner.class)
public class WifiSpeedSessionTest {

    /** The session counts the hosts that its sampling task finds in the ARP table, once each. */
    @Test
    public void countsTheHostsOfTheArpTable() throws Exception {
        // Nothing in the app starts the session: it is reached through its own start().
        WifiSpeedSession session = WifiSpeedSession.getInstance();
        session.start();
        assertTrue(session.isSessionActive());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(HostScannerTest.liveArpRows(0)).size(), session.getCount());
        session.stop();
        assertTrue(!session.isSessionActive());
        // A new process holds no session.
        WifiSpeedSession.instance = null;
    }
}
