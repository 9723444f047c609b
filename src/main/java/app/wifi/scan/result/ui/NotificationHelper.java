package app.wifi.scan.result.ui;

import android.app.NotificationManager;
import android.content.Context;

import app.image.AppContextHolder;
import app.wifi.connect.model.ConnectResult;
import wifi.risk.scan.RiskGroups;
import wifi.risk.scan.WifiScanResult;

/**
 * Process-wide holder for a pair of scan callbacks, created lazily through getInstance.
 * setCallbacks stores the result callback; stopScan submits it, and updateProgress marks it
 * finished and tags it with a network id. cancelNotifications clears two fixed notification ids.
 */
public class NotificationHelper {

	public RiskGroups scanCallback;
	public WifiScanResult resultCallback;
	public static NotificationHelper instance = null;
	public final Context context;
	public boolean active = false;

	public NotificationHelper(Context context) {
		this.context = context;
	}

	/**
	 * Only the first caller's context is kept; later calls return the same instance and ignore
	 * their argument.
	 */
	public static NotificationHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (NotificationHelper.class) {
				if (instance == null) {
					instance = new NotificationHelper(context);
				}
			}
		}
		return instance;
	}

	public void stopScan() {
		if (resultCallback != null) {
			resultCallback.submit();
		}
	}

	public void setCallbacks(RiskGroups scanCallback, WifiScanResult resultCallback) {
		this.scanCallback = scanCallback;
		this.resultCallback = resultCallback;
	}

	public static void cancelNotifications() {
		NotificationManager nm = (NotificationManager) AppContextHolder.getAppContext()
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		nm.cancel(1810);
		nm.cancel(1028);
	}

	public void release() {
	}

	/**
	 * Does nothing until setCallbacks has stored a result callback. The callback is marked
	 * finished before the network id is set.
	 */
	public void updateProgress(int networkId) {
		ConnectResult scanResult = resultCallback;
		if (scanResult != null) {
			scanResult.markFinished();
			this.resultCallback.setNetworkId(networkId);
		}
	}

}
