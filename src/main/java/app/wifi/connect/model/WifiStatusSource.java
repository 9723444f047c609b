package app.wifi.connect.model;

import android.net.wifi.WifiConfiguration;

public interface WifiStatusSource {

    /**
     * Link state and marked state can be set, so implementations hold mutable state.
     */
    public void setLinkState(int linkState);
    public void setMarked(boolean marked);

    public boolean isMarked();
    public boolean isFrequentlyUsed();
    public boolean isInUse();

    public long    getTimestamp();
    public String  getCapabilities();
    public String  getConfigKey();
    public String  getSsid();
    public int     getLinkState();
    public WifiConfiguration getConfig();

}
