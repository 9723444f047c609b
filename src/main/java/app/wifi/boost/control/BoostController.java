/*
 * Keeps the boost on/off settings in WifiConfig, with a cloud switch that can force the boost off.
 * Turning the boost on also resets the ignore counters, and the service proxy is told whether its
 * panel may be cancelled.
 */
package app.wifi.boost.control;

import app.wifi.WifiCloudConfig;
import app.wifi.WifiConfig;
import app.wifi.scan.result.ui.NotificationHelper;

public class BoostController {


    public static boolean isBoostReady() {

        // If the cloud lookup throws, the error is logged and the result rests only on the local
        // optimize setting.
        try {
            if (!WifiCloudConfig.isOptimizeSwitchOn()) {
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return WifiConfig.getInstance().isOptimizeEnabled();
    }

    /**
     * Turning on resets the speed-test ignore count to 0, and turning off cancels notifications.
     * The switch itself is stored last in both cases.
     */
    public static void switchBoost(boolean value) {
        if (value) {
            WifiConfig.getInstance().setSpeedTestIgnoreCount(0);
        } else {
            NotificationHelper.cancelNotifications();
        }
        WifiConfig.getInstance().setSafeSpeedTestSwitch(value);
    }

    /**
     * When switch on,we should reset ignore notification count
     */
    public static void setBoostActive(boolean bChecked) {
        WifiConfig.getInstance().setOptimizeSwitch(bChecked);

        if (bChecked) {
            WifiConfig.getInstance().setNotifyIgnoreCount(0);
        }
        app.ipc.ServiceProxy.setPanelCancelable(bChecked);
    }

}
