package com.alterel.security.accessibilitysuper.report;

import e.p.o.stats.StatBase;

/**
 * Report of the single-permission confirm screen: the permission type and the action taken.
 */
public class cm_authority_open_confirm extends StatBase {
    private byte mType1;

    public cm_authority_open_confirm() {
        super("cm_authority_open_confirm");
    }

    public cm_authority_open_confirm setType1(byte type) {
        mType1 = type;
        return this;
    }

    public void reportAction(byte action) {
        set("type1", mType1).set("action", action).report();
    }
}
