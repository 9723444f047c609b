/*
 * Builds the cm_cn_shadow_newtab_info event through chainable setters, each storing one field and
 * returning this. The static report takes action, tab type, stay time and reason from its
 * arguments and reads the network type when called. It always sends from_ as 0, then commits.
 */
package app.report2;

import com.special.base.application.BaseApplication;

import app.screen.NetworkUtils;
import e.p.o.stats.StatBase;

/**
 * 影子新Tab统计
 */
public class ShadowNewTabReport extends StatBase {

    public ShadowNewTabReport() {
        super("cm_cn_shadow_newtab_info");
    }

    /**
     * 设置行为类型
     */
    public final ShadowNewTabReport setAction(byte action) {
        set("action", action);
        return this;
    }

    /**
     * 设置来源
     */
    public final ShadowNewTabReport setFrom(byte from) {
        set("from_", from);
        return this;
    }

    /**
     * 设置原因
     */
    public final ShadowNewTabReport setReason(byte reason) {
        set("reason", reason);
        return this;
    }

    /**
     * 设置Tab类型
     *
     * @param tabType tab类型
     */
    public final ShadowNewTabReport setTabType(byte tabType) {
        set("tab_type", tabType);
        return this;
    }

    /**
     * 设置网络类型
     */
    public final ShadowNewTabReport setNetwork() {
        // The int network type is cast to byte, which keeps only its low 8 bits; small codes such
        // as 3 pass through unchanged.
        int network = NetworkUtils.getNetworkType(BaseApplication.getContext());
        set("network", (byte) network);
        return this;
    }

    /**
     * 设置停留时间
     */
    public final ShadowNewTabReport setStayTime(int time) {
        set("stay_time", time);
        return this;
    }

    public static void report(byte action, byte tabType, int stayTime, byte reason) {
        ShadowNewTabReport event = new ShadowNewTabReport();
        // Because every setter returns this, the whole event is filled in one chain before report
        // commits it.
        event.setAction(action).setNetwork().setTabType(tabType).setStayTime(stayTime)
                .setReason(reason).setFrom((byte) 0);
        event.report();
    }
}
