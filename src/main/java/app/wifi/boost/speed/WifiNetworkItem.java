/*
 * Wraps a saved WifiConfiguration for display and selection. The SSID is stripped of quotes, and
 * the security description is kept as the key. Usage count and in-use state decide the default
 * marked state, and setMarked can change it later.
 */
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
     * This constructor leaves marked true, frequentlyUsed and inUse false, and count, linkState
     * and lastUsedTime at 0.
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
        // An item is frequently used once its count reaches 3. Example: with count 2 and not in
        // use, the item is marked. With count 3, or while in use, it is unmarked.
        frequentlyUsed = count >= getFrequencyThreshold();
        marked = !inUse && !frequentlyUsed; /* 网络不在使用且非频繁使用, 默认勾选 */
    }

    public final int getFrequencyThreshold() {
        return 3;
    }

    /**
     * isMarked and setMarked read and write marked.
     */
    @Override
    public boolean isMarked() {
        return marked;
    }

    @Override
    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    @Override
    public boolean isFrequentlyUsed() {
        return frequentlyUsed;
    }

    /**
     * Returns the security description computed in the constructor.
     */
    @Override
    public String getCapabilities() {
        return key;
    }

    @Override
    public WifiConfiguration getConfig() {
        return config;
    }

    /**
     * Joins the unquoted SSID and the security description, so networks with the same name but
     * different security get different keys.
     */
    @Override
    public String getConfigKey() {
        return ssid + "_" + key;
    }

    @Override
    public String getSsid() {
        return ssid;
    }

    /**
     * Overwrites the link state given to the constructor.
     */
    @Override
    public void setLinkState(int linkState) {
        this.linkState = linkState;
    }

    @Override
    public int getLinkState() {
        return linkState;
    }

    @Override
    public boolean isInUse() {
        return inUse;
    }

    @Override
    public long getTimestamp() {
        return lastUsedTime;
    }

    @Override
    public String toString() {
        return "key:" + getConfigKey() +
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
