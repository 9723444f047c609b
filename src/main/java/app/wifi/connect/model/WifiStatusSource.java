package app.wifi.connect.model;

import android.net.wifi.WifiConfiguration;

public interface WifiStatusSource {

    /**
     * Network id and enabled state can be set, so implementations hold mutable state.
     */
    public void setNetworkId(int networkId);
    public void setEnabled(boolean enabled);

    public boolean isSecured();
    public boolean isHidden();
    public boolean isSaved();

    public long    getTimestamp();
    public String  getSsid();
    public String  getBssid();
    public String  getPassword();
    public int     getNetworkId();
    public WifiConfiguration getConfig();

}
