/*
 * Builds and sends one cm_cn_host_locker report per call. The constructor fills every field with a
 * default and the chaining setters overwrite single fields. The static helpers each create a fresh
 * instance, set only the fields they take and call report.
 */
package locker.stats;

import e.p.o.stats.StatBase;

/**
 * cm_cn_host_locker 锁屏上报
 */
public class HostLockerStat extends StatBase {

    public HostLockerStat() {
        super("cm_cn_host_locker");
        reset();
        setAction((byte) 0);
        setReason((byte) 0);
        setTypeRepeat((byte) 0);
        setSource((byte) 0);
        // No static helper sets version or fun_type, so their reports always carry version 3 and
        // fun_type 0.
        setVersion((byte) 3);
        setFunType((short) 0);
        setTipsShow("0");
        setTipsClick("0");
    }

    /**
     * Each setter returns this, so calls can be chained before report.
     */
    public HostLockerStat setAction(byte action) {
        set("action", action);
        return this;
    }

    public HostLockerStat setReason(byte reason) {
        set("reason", reason);
        return this;
    }

    public HostLockerStat setTypeRepeat(byte typeRepeat) {
        set("type_repeat", typeRepeat);
        return this;
    }

    public HostLockerStat setSource(byte source) {
        set("source", source);
        return this;
    }

    public HostLockerStat setVersion(byte version) {
        set("version", version);
        return this;
    }

    public HostLockerStat setFunType(short funType) {
        set("fun_type", funType);
        return this;
    }

    public HostLockerStat setTipsShow(String tipsShow) {
        // Tips values go through setString as text, while the other fields use set with byte or
        // short values.
        setString("tipsshow", tipsShow);
        return this;
    }

    public HostLockerStat setTipsClick(String tipsClick) {
        setString("tipsclick", tipsClick);
        return this;
    }

    public static void reportAction(byte action) {
        HostLockerStat stat = new HostLockerStat();
        stat.setAction(action);
        stat.report();
    }

    /**
     * Fields not passed keep their defaults: reportActionReason(2, 5) sends action 2, reason 5,
     * type_repeat 0 and source 0.
     */
    public static void reportActionReason(byte action, byte reason) {
        HostLockerStat stat = new HostLockerStat();
        stat.setAction(action);
        stat.setReason(reason);
        stat.report();
    }

    public static void reportActionReasonSource(byte action, byte reason, byte source) {
        HostLockerStat stat = new HostLockerStat();
        stat.setAction(action);
        stat.setReason(reason);
        stat.setSource(source);
        stat.report();
    }

    public static void reportFull(byte action, byte reason, byte typeRepeat, byte source) {
        HostLockerStat stat = new HostLockerStat();
        stat.setAction(action);
        stat.setReason(reason);
        stat.setTypeRepeat(typeRepeat);
        stat.setSource(source);
        stat.report();
    }

    /**
     * Leaves action, reason and source at their default 0 and sets only the two tips strings.
     */
    public static void reportTips(String tipsShow, String tipsClick) {
        HostLockerStat stat = new HostLockerStat();
        stat.setTipsShow(tipsShow);
        stat.setTipsClick(tipsClick);
        stat.report();
    }
}
