package app.wifi.boost.speed;

import android.net.wifi.WifiConfiguration;

import app.wifi.connect.model.WifiStatusSource;

public class WifiNetworkItem implements WifiStatusSource {
    public WifiConfiguration config;
    public String ssid;
    public String key;
    public String bssid;
    public int linkState;
    public int count;
    public boolean frequentlyUsed = false; /* 是否常用 */
    public boolean marked = true; /* 是否标记 */
    public boolean inUse = false; /* 是否正在使用  */
    public long lastUsedTime;

    /**
     * Sets identity fields only, so marked stays true while frequentlyUsed and inUse stay false.
     */
    public WifiNetworkItem(WifiConfiguration config) {
        super();
        this.ssid = WifiUtils.stripQuotes(config.SSID);
        this.key = WifiUtils.describeSecurity(config);
        this.bssid = config.BSSID;
        this.config = config;
    }

    public WifiNetworkItem(WifiConfiguration config, long lastUsedTime, int linkState, int count, boolean inUse) {
        this(config);

        this.lastUsedTime = lastUsedTime;
        this.linkState = linkState;
        this.count = count;
        this.inUse = inUse;
        // A network is frequent at 3 or more uses. Only a network neither in use nor frequent is
        // pre-marked, e.g. count 2 and not in use gives marked.
        frequentlyUsed = count >= getFrequencyThreshold();
        marked = !inUse && !frequentlyUsed; /* 网络不在使用且非频繁使用, 默认勾选 */
    }

    public final int getFrequencyThreshold() {
        return 3;
    }

    /**
     * isSecured and setEnabled read and write marked.
     */
    @Override
    public boolean isSecured() {
        return marked;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.marked = enabled;
    }

    @Override
    public boolean isHidden() {
        return frequentlyUsed;
    }

    @Override
    public String getSsid() {
        return key;
    }

    @Override
    public WifiConfiguration getConfig() {
        return config;
    }

    /**
     * Composite ssid_key, also printed after "key:" in toString.
     */
    @Override
    public String getBssid() {
        return ssid + "_" + key;
    }

    @Override
    public String getPassword() {
        return ssid;
    }

    /**
     * setNetworkId and getNetworkId share linkState, so this overwrites the link state given to
     * the constructor.
     */
    @Override
    public void setNetworkId(int networkId) {
        this.linkState = networkId;
    }

    @Override
    public int getNetworkId() {
        return linkState;
    }

    @Override
    public boolean isSaved() {
        return inUse;
    }

    @Override
    public long getTimestamp() {
        return lastUsedTime;
    }

    @Override
    public String toString() {
        return "key:" + getBssid() +
                "SSID:" + ssid +
                ", BSSID:" + bssid +
                ", LinkSate:" + linkState +
                ", marked:" + marked +
                ", freq used:" + frequentlyUsed +
                ", count:" + count +
                ", while:" + inUse +
                ", last time:" + lastUsedTime;
    }
}
