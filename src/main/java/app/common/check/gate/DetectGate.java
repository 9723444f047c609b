package app.common.check.gate;

import app.cloud.store.ConfigHelper;

/** The cloud's gate that keeps the ad SDKs to the main process (off unless the config turns it on). */
public final class DetectGate {
    public static boolean isEnabled() {
        return ConfigHelper.getBooleanValue(1, "cm_cn_ad_section", "single_process_gate", false);
    }
}
