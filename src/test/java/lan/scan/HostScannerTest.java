package lan.scan;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostScannerTest {

    /** The /24 of this machine's address is queried, and the ARP table's live entries come back. */
    @Test
    public void reportsTheArpTableAfterQueryingTheSubnet() throws Exception {
        HostScanner scanner = new HostScanner();
        String local = scanner.getLocalIp();
        if (!local.isEmpty()) {
            assertEquals(253, scanner.hosts.size());
            assertEquals(false, scanner.hosts.contains(local));
        }
        final List<String> found = new ArrayList<>();
        scanner.scan(found::addAll);
        List<String> live = new ArrayList<>();
        try (BufferedReader arp = new BufferedReader(new FileReader("/proc/net/arp"))) {
            arp.readLine();
            for (String line; (line = arp.readLine()) != null; ) {
                String mac = line.trim().split(" +")[3];
                if (!"00:00:00:00:00:00".equals(mac)) {
                    live.add(mac);
                }
            }
        }
        assertEquals(live, found);
    }
}
