package app.report2;

import e.p.o.stats.StatBase;

/**
 * 福利入口上报
 */

public class WelfareEnterReport extends StatBase {
    /**
     * reset runs before the first set, and action defaults to 0, so an event committed without
     * setAction still carries an action.
     */
    public WelfareEnterReport() {
        super("cm_wefare_enter");
        reset();
        setAction((byte) 0);
    }

    /**
     * 设置行为动作
     */
    public WelfareEnterReport setAction(byte action) {
        set("action", action);
        return this;
    }

    /**
     * 设置入口分类
     */
    public WelfareEnterReport setEnterType(byte enterType) {
        set("enter_type", enterType);
        return this;
    }

    /**
     * 设置图片类型
     */
    public WelfareEnterReport setPicType(byte picType) {
        set("pic_type", picType);
        return this;
    }

    /**
     * The caller's action replaces the constructor default.
     */
    public static void report(byte action, byte enterType, byte picType) {
        WelfareEnterReport report = new WelfareEnterReport();
        report.setAction(action);
        report.setEnterType(enterType);
        report.setPicType(picType);
        report.report();
    }
}
