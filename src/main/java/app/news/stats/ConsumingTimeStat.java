/*
 * Records elapsed-time stats on top of StatBase, with scene, action, consuming act, consuming time
 * and network fields. The constructor resets every field to zero and network to the current
 * network type. The three static helpers each build a fresh stat, fill it and call report; they
 * differ only in the consuming act value, which is 1, 2 or 4.
 */
package app.news.stats;

import app.background3.AppUtils;
import app.net.util.NetworkUtil2;
import e.p.o.stats.StatBase;

public class ConsumingTimeStat extends StatBase {
    public ConsumingTimeStat() {
        super("cm_cn_news_consuming_time");
        reset();
    }

    public ConsumingTimeStat setAction(byte action) {
        // The byte is widened to int, so a negative byte is stored as a negative int.
        putInt("action", action);
        return this;
    }

    public ConsumingTimeStat setConsumingAct(byte consumingAct) {
        putInt("consuming_act", consumingAct);
        return this;
    }

    public ConsumingTimeStat setScene(byte scene) {
        putInt("scene", scene);
        return this;
    }

    @Override
    public void reset() {
        setScene((byte) 0);
        setAction((byte) 0);
        setConsumingAct((byte) 0);
        setConsumingTime(0);
        // Network is set from the live network type rather than zero, so a reset stat reflects the
        // connection at the time of reset.
        setNetwork();
    }

    public ConsumingTimeStat setNetwork() {
        putInt("network", NetworkUtil2.getNetworkType(AppUtils.getContext()));
        return this;
    }

    public static void reportConsumingAct4(long startTime, byte action) {
        // Elapsed time is in milliseconds. A zero or negative result, such as a startTime in the
        // future, reports nothing.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 0) {
            ConsumingTimeStat consumingTimeStat = new ConsumingTimeStat();
            consumingTimeStat.setScene((byte) 1);
            consumingTimeStat.setAction(action);
            consumingTimeStat.setConsumingAct((byte) 4);
            // The cast keeps the low 32 bits, so elapsed times past Integer.MAX_VALUE milliseconds
            // wrap. For example, a start 1500 ms ago reports scene 1, act 4 and time 1500.
            consumingTimeStat.setConsumingTime((int) elapsed);
            consumingTimeStat.report();
        }
    }

    public static void reportConsumingAct1(long startTime, byte action) {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 0) {
            ConsumingTimeStat consumingTimeStat = new ConsumingTimeStat();
            consumingTimeStat.setScene((byte) 1);
            consumingTimeStat.setAction(action);
            consumingTimeStat.setConsumingAct((byte) 1);
            consumingTimeStat.setConsumingTime((int) elapsed);
            consumingTimeStat.report();
        }
    }

    public ConsumingTimeStat setConsumingTime(int consumingTime) {
        putInt("consuming_time", consumingTime);
        return this;
    }

    public static void reportConsumingAct2(long startTime, byte action) {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 0) {
            ConsumingTimeStat consumingTimeStat = new ConsumingTimeStat();
            consumingTimeStat.setScene((byte) 1);
            consumingTimeStat.setAction(action);
            consumingTimeStat.setConsumingAct((byte) 2);
            consumingTimeStat.setConsumingTime((int) elapsed);
            consumingTimeStat.report();
        }
    }
}
