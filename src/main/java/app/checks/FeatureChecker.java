/*
 * Returns true when any of four ROM-version checks from the device utilities matches, tested in
 * order with short-circuit evaluation.
 */
package app.checks;

import device.HuaweiRomUtils;
import device.MiuiUtils;
import device.VivoUtils;

public class FeatureChecker {

    public static boolean isRestrictedDevice() {
        return HuaweiRomUtils.isEMUIV4()
                || VivoUtils.isVivoOsUpTo4()
                || MiuiUtils.isMiuiV10()
                || HuaweiRomUtils.isEMUIV9();
    }
}
