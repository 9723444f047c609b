package com.alterel.security.accessibilitysuper.report;

import java.util.Map;

import e.p.o.stats.StatBase;

/**
 * Report of the one-key permission screen's actions, with the permissions' states as
 * "type:1" (on) or "type:0" (off) joined by commas.
 */
public class cm_cn_authority_sdk extends StatBase {
    /** The scene of the request the screen shows, set when the screen opens. */
    public static byte sSceneId = 0;

    private byte mSceneId = sSceneId;
    private String mAuthorityType = "";

    public cm_cn_authority_sdk() {
        super("cm_cn_authority_sdk");
    }

    public static String getAuthorityType(int type, boolean enabled) {
        return type + ":" + (enabled ? 1 : 0);
    }

    public static String getAuthorityList(Map<Integer, Boolean> states) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, Boolean> e : states.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(getAuthorityType(e.getKey(), Boolean.TRUE.equals(e.getValue())));
        }
        return sb.toString();
    }

    public cm_cn_authority_sdk setAuthorityType(String authorityType) {
        mAuthorityType = authorityType;
        return this;
    }

    public cm_cn_authority_sdk setSceneId(byte sceneId) {
        mSceneId = sceneId;
        return this;
    }

    public void reportAction(byte action) {
        set("action", action).set("scene", mSceneId).set("authority", mAuthorityType).report();
    }
}
