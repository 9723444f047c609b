/*
 * Enums that name link-record columns, network status values and an index, plus the
 * ap_linking_freq name string, shared by the link package.
 */
package app.wifi.util.link;

public class ApLinkConstants {
	
	public enum ApLinkColumn
	{
		SSID,
		CAPABILITIES,
		START_TIME,
		LAST_TIME, 
		LINK_COUNT,
		LINK_STATE,
		IS_WHILTE,
		LAST_SPEED_TEST_TIME,
		IS_POWER_SAVING,
		MAX_SPEED,
		COND_LINK;
	}
	
public enum NetworkStatus {
		
                UNKNOWN,
				INTERNET_NOT_AVAILABLE, 
				SECONDARY_LOGIN, 
				SSL_ERROR, 
				PUBLIC,
				SAFE
	} 
	
	public static String linkingFreqTable = "ap_linking_freq";
	
	public enum ApLinkIndex
	{
		IDX_APLINK_SSID_CAP		
		
	}
	
	
	
}
