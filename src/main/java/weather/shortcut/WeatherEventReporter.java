/*
 * Builds and sends weather statistics events named cm_cn_weather, each carrying an action and a
 * fun_type byte.
 */
package weather.shortcut;

import e.p.o.stats.StatBase;

/**
 * 天气相关统计
 */

public class WeatherEventReporter extends StatBase {

    public WeatherEventReporter() {
        super("cm_cn_weather");
    }

    public final WeatherEventReporter setAction(byte value) {
        set("action", value);
        return this;
    }
    public final WeatherEventReporter setFunType(byte value) {
        set("fun_type", value);
        return this;
    }

    /**
     * reset restores both action and fun_type to 99 after the base class reset.
     */
    @Override
    public void reset() {
        super.reset();
        setAction((byte) 99);
        setFunType((byte) 99);
    }

    /**
     * 统计
     */
    public static void report(byte action, byte funType) {
        // Each call builds a fresh reporter, so values never carry over between reports.
        WeatherEventReporter stat = new WeatherEventReporter();
        stat.setAction(action);
        stat.setFunType(funType);
        stat.report();
    }
}
