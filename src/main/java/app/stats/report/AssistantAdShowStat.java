/*
 * Stat for the assistant ad display event. Each report builds a fresh instance, resets it and sets
 * an action byte and a network code. The network code comes from mapping the string from
 * NetworkUtils onto the codes getNetworkType in NetworkUtil2 uses.
 */
package app.stats.report;

import app.background3.AppUtils;
import app.background3.NetworkUtils;
import e.p.o.stats.StatBase;

public class AssistantAdShowStat extends StatBase {
    /**
     * 助手广告展示
     */
    public AssistantAdShowStat() {
        super("cm_cn_assistant_adshow");
    }

    /**
     * AdDisplayTask passes 7 for no view and 5 for a shown ad; the value is narrowed to a byte.
     */
    public static void report(int type) {
        AssistantAdShowStat stat = new AssistantAdShowStat();
        stat.reset();
        stat.put("action", (byte) type);
        stat.put("network", (byte) getNetworkType());
        stat.report();
    }

    /**
     * Example: "3g" gives 8; any unmatched string, including the "na" fallback, gives 0 instead of
     * 1 or 32.
     */
    public static int getNetworkType() {
        String networkType = NetworkUtils.getNetworkType(AppUtils.getContext(), "na");
        if (networkType.equals("wifi")) {
            return 2;
        }
        if (networkType.equals("2g")) {
            return 4;
        }
        if (networkType.equals("3g")) {
            return 8;
        }
        if (networkType.equals("4g")) {
            return 16;
        }

        return 0;
    }
}
