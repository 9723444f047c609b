/*
 * Checks whether the saved configuration that WifiUtils finds for Wi-Fi is unsecured. An unsecured
 * saved network adds the public Wi-Fi flag and reports state 3 (risk). A secured network, or no
 * saved network at all, reports state 2 (safe). Progress is first reported at index 0 with no
 * data.
 */
package wifi.protect.check;

import android.net.wifi.WifiConfiguration;

import app.image.AppContextHolder;
import app.wifi.boost.speed.WifiUtils;
import app.wifi.connect.model.ConnectResult;
import wifi.risk.scan.WifiScanResult;

public class EncryptionCheck extends ProtectCheck{

	public EncryptionCheck() {
		super("wifi_protect_secure_connection", 1);
	}

	@Override
	public CheckType getCategory(int index) {
		return CheckType.ENCRYPTION;
	}

	@Override
	public WifiScanResult runCheck(final TaskContext task) {
		task.report(0, null);
        // Wifi encryption
        WifiConfiguration saved = WifiUtils.findSavedNetwork(AppContextHolder.getAppContext().getApplicationContext());
        WifiScanResult result = new WifiScanResult();

        if(saved != null && !WifiUtils.isSecured(saved)) {
            // No password wifi
            result.addFlag(ConnectResult.ConnectFlag.PUBLIC_WIFI);
            // 3: risk
            task.reportWithState(0, 3, null);
        } else {
            // 2: safe
            task.reportWithState(0, 2, null);
        }
        
        
        return result;
	}
}
