/*
 * Wraps the cm_cn_incentivevideo_ad event with chainable action and scene setters. The static
 * report builds a new instance, sets both fields and commits it. The reward-video classes call it
 * with their action codes and the scene byte from RewardVideoManager.getTipType.
 */
package app.report2;

import e.p.o.stats.StatBase;

/**
 * 激励视频相关上报
 */

public class IncentiveVideoReport extends StatBase {

    public IncentiveVideoReport() {
        super("cm_cn_incentivevideo_ad");
    }

    /**
     * 设置行为
     */
    public IncentiveVideoReport setAction(byte action) {
        set("action", action);
        return this;
    }

    /**
     * 设置场景
     */
    public IncentiveVideoReport setScene(byte scene) {
        set("scene", scene);
        return this;
    }

    public static void report(byte action, byte scene) {
        IncentiveVideoReport report = new IncentiveVideoReport();
        report.setAction(action);
        report.setScene(scene);
        report.report();
    }
}
