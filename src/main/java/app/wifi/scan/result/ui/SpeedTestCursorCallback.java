/*
 * Looks up the last speed test time for one network name in a cursor of saved access point rows
 * and passes it to a time callback. Each row's name is URL-decoded before comparison, and the
 * first match wins. An empty cursor, no matching row, or an SQLite error all lead to
 * onTestTimeMissing. The cursor is closed in the finally block on every path, including the early
 * return.
 */
package app.wifi.scan.result.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import app.activity.CursorUtil;
import app.wifi.boost.speed.WifiUtils;
import app.wifi.connect.model.CursorCallback;
import app.wifi.util.link.ApLinkConstants;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class SpeedTestCursorCallback implements CursorCallback {

	public final WifiSpeedTestPortalActivity activity;
	public final String ssid;
	public final WifiSpeedTestPortalActivity.TimeCallback timeCallback;

	public SpeedTestCursorCallback(WifiSpeedTestPortalActivity activity, String ssid, WifiSpeedTestPortalActivity.TimeCallback timeCallback) {
		this.activity = activity;
		this.ssid = ssid;
		this.timeCallback = timeCallback;
	}

	@Override
	public void onCursorLoaded(Cursor cursor) {
		try {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String ssid = WifiUtils.decodeUrl(cursor.getString(ApLinkConstants.ApLinkColumn.SSID.ordinal()));
					long time = cursor.getLong(ApLinkConstants.ApLinkColumn.LAST_SPEED_TEST_TIME.ordinal());
					// The local ssid is the decoded row value and shadows the field, while
					// this.ssid is the name being searched for.
					if (ssid.equals(this.ssid)) {
						timeCallback.onTestTimeLoaded(time);
						return;
					}
				}
				timeCallback.onTestTimeMissing();
			} else {
				timeCallback.onTestTimeMissing();
			}
		} catch (SQLiteException e) {
			timeCallback.onTestTimeMissing();
		} finally {
			CursorUtil.closeQuietly(cursor);
		}
	}
}
