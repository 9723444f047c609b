package app.wifi.boost.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wifi.scan.network.host.ArpTableReader;

@RunWith(RobolectricTestRunner.class)
public class WifiSpeedSessionTest {

    /** The session counts the hosts that its sampling task finds in the ARP table, once each. */
    @Test
    public void countsTheHostsOfTheArpTable() throws Exception {
        WifiSpeedSession session = WifiSpeedSession.getInstance();
        session.start();
        assertTrue(session.isSessionActive());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ArpTableReader.readArpTable().size(), session.getCount());
        session.stop();
        assertTrue(!session.isSessionActive());
    }
}
