package app.modules.config.switches;

import app.cloud.store.ConfigHelper;

/**
 * The cloud's master switch of the automatic account checks (off unless the config turns it on).
 */
public class DetectGate {
    public static boolean isEnabled() {
        return ConfigHelper.getBooleanValue(9, "account_detect", "auto_detect", false);
    }
}
