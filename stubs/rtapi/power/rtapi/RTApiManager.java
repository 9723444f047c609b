package power.rtapi;

import com.cmcm.rtstub.RTBatteryStats;

/**
 * Stand-in for the root-tool API client of a ROM's hidden service: no such service exists here,
 * so it reports itself unavailable.
 */
public class RTApiManager {
    private static final RTApiManager INSTANCE = new RTApiManager();

    public static RTApiManager getInstance() {
        return INSTANCE;
    }

    /** Whether the root-tool service is reachable. */
    public boolean e() {
        return false;
    }

    /** The battery statistics the service would read; none here. */
    public RTBatteryStats getBatteryStats() {
        return null;
    }
}
