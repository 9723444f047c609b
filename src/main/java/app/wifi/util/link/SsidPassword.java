/*
 * Names the ssid_pw string, its columns and its index as constants.
 */
package app.wifi.util.link;

public class SsidPassword {

	public static String passwordTable = "ssid_pw";
	
	public enum  SsidPwColumn {
		SSID ,
		CAPABILITIES,
		PW
	}
	
	public enum SsidCapIndex{
		INDEX_SSID_CAPABILITIES_MAP_SSID_CAP
		
	}
	
}
