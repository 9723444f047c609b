/*
 * Callback through which protection checks report a check type, scan mode and result bundle.
 */
package wifi.risk.scan;

import wifi.protect.check.ProtectCheck.CheckType;
import wifi.protect.check.ResultBundle;

public interface ScanStep {
    void scan(CheckType feature, int mode, ResultBundle result);
}
