/*
 * Shared constants and the callback contract for the receiver scan.
 */
package boost.sdk.scan.receiver;

import app.pkginfo.ScanState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ScanConstants {
	// receiver
	public static final String[] widgetUpdateActions = new String[] { "android.appwidget.action.APPWIDGET_UPDATE" };
	/**
	 * Actions that get a package: data URI before receivers are queried.
	 */
	public static final String[] packageChangeActions = new String[] {
			"android.intent.action.PACKAGE_CHANGED",
			"android.intent.action.PACKAGE_ADDED",
			"android.intent.action.PACKAGE_REMOVED",
			"android.intent.action.PACKAGE_REPLACED" };

	/**
	 * A scanner starts at UNKNOWN, moves to ERROR and then SCANNING in scanPackages, and ends at
	 * INTERRUPT when cancelled or SUCCEED otherwise.
	 */
	public static enum ScanStatus {
		STATUS_UNKNOWN, STATUS_SUCCEED, STATUS_ERROR, STATUS_INTERRUPT, STATUS_SCANNING
	};

	/**
	 * ready is false for interim reports and true for the single final one; packages is null on
	 * the error exits.
	 */
	public static interface ScanResultCallback {
		public void onResult(Collection<ScanState> packages, boolean ready, ScanStatus status);
	}

	public static final List<String> resultList = new ArrayList<String>();

	public static final String[] memoKeywords = { "BOOT_C", "CONN_CHANGE",
			"MEDIA_EJECT", "MEDIA_MOUNTED", "PKG_CHANGED", "PKG_ADDD",
			"PKG_REMOVED", "PKG_REPLACED", "ANY_DATA_STATE",
			"NEW_OUTGOING_CALL", "PHONE_STATE", "USER_PRESENT",
			"wifi.STATE_CHANGE", "wifi.WIFI_STATE_CHANGED", "TIME_SET",
			"bluetooth.STATE_CHANGED", "POWER_CONNECTED", "POWER_DISCONNECTED",
			"HOME_RESUME", "MEMO_VERIFY_SAMSUNGACCOUNT" };
}
