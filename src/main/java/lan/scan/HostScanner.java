/*
 * Finds devices on the local IPv4 network by sending a NetBIOS status query to every other address
 * that shares the device's first three octets, then reading the kernel ARP table for the MAC
 * addresses listed there. refreshHosts builds the address list, sendQueries walks it, and
 * readArpTable collects the results. scan runs these three in that order and hands the MAC list to
 * the callback on the calling thread.
 */
package lan.scan;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class HostScanner {

    public List<String> hosts = new ArrayList<>();
    public String localIp = "";
    public ResultCallback listener;

    public HostScanner() {
        refreshHosts();
    }

    public final void refreshHosts() {
        // Skips the rebuild when the address has not changed. Because localIp starts empty, a
        // device with no IPv4 address also returns here and leaves hosts empty.
        if (localIp.equals(getLocalIp())) {
            return;
        }
        localIp = getLocalIp();
        if (TextUtils.isEmpty(localIp)) {
            return;
        }
        hosts.clear();
        String s = localIp.substring(0, localIp.lastIndexOf(".") + 1);
        for (int i = 1; i < 255; i++) {
            hosts.add(s + i);
        }
        hosts.remove(localIp);
    }

    public final ArrayList<String> readArpTable() {
        ArrayList<String> arpMacs = new ArrayList<>();
        try (BufferedReader arpReader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = arpReader.readLine()) != null) {
                // Columns are split on runs of spaces and the fourth is taken as the hardware
                // address; on the header line that column holds a word, so the header fails the
                // pattern below.
                String[] splitted = line.split(" +");
                if (splitted != null && splitted.length >= 4) {
                    String mac = splitted[3];
                    // proceed only if MAC address looks valid
                    if (mac.matches("..:..:..:..:..:..") && !"00:00:00:00:00:00".equals(mac)) {
                        arpMacs.add(mac);
                    }
                }
            }
        } catch (Exception e) {
            // A read error is printed and any entries gathered so far are still returned.
            e.printStackTrace();
        }
        return arpMacs;
    }

    public final String getLocalIp() {
        String hostIP = "";
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            InetAddress ia;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ia = ias.nextElement();
                    // Each match overwrites the previous one, so the result is the last
                    // non-loopback IPv4 address across all interfaces, or empty if there is none.
                    if (!ia.isLoopbackAddress() && ia instanceof Inet4Address) {
                        hostIP = ia.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return hostIP;
    }

    public final void sendQueries() {
        try {
            NetbiosQuery nbq = new NetbiosQuery();
            try {
                // One socket serves every host. If a send throws, the finally block closes the
                // socket and the outer catch abandons the remaining hosts.
                for (int i = 0; i < hosts.size(); i++) {
                    nbq.setHost(hosts.get(i));
                    nbq.setPort(137);
                    nbq.send();
                }
            } finally {
                nbq.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scan(ResultCallback listener) {
        refreshHosts();
        sendQueries();
        this.listener = listener;
        // The ARP table is read right after the sends, with no wait for replies.
        this.listener.onResult(readArpTable());
    }

    public interface ResultCallback {
        void onResult(List<String> hosts);
    }
}
