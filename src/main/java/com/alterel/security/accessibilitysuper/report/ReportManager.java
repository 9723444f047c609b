package com.alterel.security.accessibilitysuper.report;

import e.p.o.stats.StatBase;

/**
 * Sends the permission screens' page, repair and single-permission reports through the app's
 * stats engine, one table each.
 */
public class ReportManager {
    private static final ReportManager sInstance = new ReportManager();

    public static ReportManager getInstance() {
        return sInstance;
    }

    public void cm_cn_cpyy_permission_sdk_pageinfo(byte page) {
        new StatBase("cm_cn_cpyy_permission_sdk_pageinfo")
                .put("pageinfo", page).put("scene", cm_cn_authority_sdk.sSceneId).report();
    }

    public void cm_cn_cpyy_permission_sdk_repair(byte result, byte fixType, byte count) {
        new StatBase("cm_cn_cpyy_permission_sdk_repair").put("result", result).put("fixtype", fixType)
                .put("count", count).put("scene", cm_cn_authority_sdk.sSceneId).report();
    }

    public void cm_cn_cpyy_permission_sdk_singlen_success(byte type, byte result) {
        new StatBase("cm_cn_cpyy_permission_sdk_singlen_success").put("type", type).put("result", result)
                .put("scene", cm_cn_authority_sdk.sSceneId).report();
    }
}
