/*
 * Reads the kernel ARP cache at /proc/net/arp and returns the set of IP addresses whose hardware
 * address column is not 00:00:00:00:00:00.
 */
package wifi.scan.network.host;

import app.screen.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;

/**
 * ARP表读取器，从/proc/net/arp读取ARP表
 */
public class ArpTableReader {
    /**
     * 读取ARP表中的IP列表
     *
     * @return IP集合
     */
    public static HashSet<String> readArpTable() {
        HashSet<String> IPlist = new HashSet<String>();
        BufferedReader br = null;
        
        try {
            br = new BufferedReader(new FileReader("/proc/net/arp"), 8 * 1024);
            String line;
            while ((line = br.readLine()) != null) {
                // Fields are split on runs of spaces, and index 3 is the address column. Only a
                // line whose first field is exactly IP, the header, is skipped, and lines with
                // fewer than four fields are ignored.
                String[] splitted = line.split("[ ]+");
                if (splitted.length >= 4 && !splitted[0].matches("IP")) {
                    String ip = splitted[0];
                    String flag = splitted[3];
                    if (!"00:00:00:00:00:00".equals(flag)) {
                        // The HashSet keeps each IP once even if it appears on several lines.
                        IPlist.add(ip);
                    }
                }
            }
        } catch (IOException e) {
            // After a read error the addresses gathered so far are still returned; a file that
            // cannot be opened gives an empty set.
            Logger.log("NetworkDiscovery", "Can't open/read file ARP: " + e.getMessage());
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
        }
        
        return IPlist;
    }
}
