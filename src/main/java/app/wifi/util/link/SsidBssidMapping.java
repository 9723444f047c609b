/*
 * Names the ssid_bssid_mapping string, its columns and its index as constants.
 */
package app.wifi.util.link;

public class SsidBssidMapping {

	public static String mappingTable = "ssid_bssid_mapping";
	
	public enum SsidBssidColumn 
	{
		SSID,
		CAPABILITIES,
		BSSID
	}
    public enum SsidBssidIndex
    {
    	INDEX_SSID_BSSID_MAP_SSID_CAP
    }
	
}
