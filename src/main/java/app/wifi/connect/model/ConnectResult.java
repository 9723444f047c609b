/*
 * Mutable record of one connection attempt: network identity, texts, an error code, a config, an
 * extras map and a bitmask of ConnectFlag values. addFlag ORs a flag's mask into flags and hasFlag
 * tests it. toString prints the mask in hex, followed by the name of each flag whose test passes.
 */
package app.wifi.connect.model;

import android.net.wifi.WifiConfiguration;

import java.util.HashMap;

public class ConnectResult {

    public String      ssid;
    public String      bssid;
    public int         networkId;
    public String      summary;
    public String      detail;
    public long        flags;
    public int         lastError;
    public String      message;
    public boolean     autoJoin;
    public final HashMap<Long, String> extras;
    public WifiConfiguration config ;
    public boolean     finished;

    public static enum ConnectFlag {
        /**
         * Flags without an argument get 1 << ordinal: DISCONNECTED 1, NEED_TO_LOGIN 2, PUBLIC_WIFI
         * 4, SSL_CHEAT 8. SAFE has mask 0, so hasFlag(SAFE) is always false; TEST_STOP's int mask
         * sign-extends to 0xFFFFFFFF80000000.
         */
        DISCONNECTED, NEED_TO_LOGIN, PUBLIC_WIFI, SSL_CHEAT, SAFE(0), TEST_STOP(Integer.MIN_VALUE);

        public long mask;

        ConnectFlag() {
            this.mask = 1 << ordinal();
        }

        ConnectFlag(long mask) {
            this.mask = mask;
        }
    }

    public ConnectResult() {
        flags       = 0;
        lastError   = -1;
        autoJoin    = false;
        extras      = new HashMap<Long, String>();
        finished    = false;
    }

    public boolean hasFlag(ConnectFlag flag) {
        return (flags & flag.mask) != 0;
    }

    public boolean hasFlags() {
        return flags != 0;
    }

    @Override
    public String toString() {
        // Flags of 9 print as "result: 0x9, DISCONNECTED, SSL_CHEAT".
        StringBuilder sb = new StringBuilder("result: 0x");
        sb.append(Long.toHexString(flags));
        for (ConnectFlag flag : ConnectFlag.values()) {
            if (hasFlag(flag)) {
                sb.append(", ");
                sb.append(flag.toString());
            }
        }
        return sb.toString();
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void addFlag(ConnectFlag flag) {
        flags |= flag.mask;
    }

    public void markFinished() {
        finished = true;
    }

}
