/*
 * Stat for the assistant info-flow display event, built and sent like AssistantAdShowStat: a fresh
 * instance per report, reset, an action byte and a network code.
 */
package app.stats.report;

import app.background3.AppUtils;
import app.background3.NetworkUtils;
import e.p.o.stats.StatBase;

public class InfoFlowShowStat extends StatBase {
    /**
     * 助手信息流展示
     */
    public InfoFlowShowStat() {
        super("cm_cn_assistant_info_flow");
    }

    /**
     * action is narrowed to a byte, so values outside -128 to 127 wrap.
     */
    public static void report(int action) {
        InfoFlowShowStat stat = new InfoFlowShowStat();
        stat.reset();
        stat.put("action", (byte) action);
        stat.put("network", (byte) getNetworkType());
        stat.report();
    }

    /**
     * Same mapping as AssistantAdShowStat: wifi 2, 2g 4, 3g 8, 4g 16, and every other string, "na"
     * included, 0.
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
