package weather.shortcut;

import e.p.o.stats.StatBase;

public class ReportHelper extends StatBase {
    public ReportHelper() {
        // Stats from this class go to "cm_cn_weather_new", which is a separate table from
        // WeatherEventReporter's.
        super("cm_cn_weather_new");
        // Runs reset() before any field is set, so setters in the factory methods apply
        // afterwards.
        reset();
    }

    public static void reportAction(byte action) {
        ReportHelper myStat = new ReportHelper();
        myStat.setAction(action);
        // Sends the same fun_type value that reset would give.
        myStat.setFunType((byte) 99);
        myStat.report();
    }

    public final ReportHelper setAction(byte value) {
        set("action", value);
        return this;
    }

    public final ReportHelper setFunType(byte value) {
        set("fun_type", value);
        return this;
    }

    @Override
    public void reset() {
        super.reset();
        setAction((byte) 99);
        setFunType((byte) 99);
    }

    public static void report(byte action, byte funType) {
        ReportHelper myStat = new ReportHelper();
        myStat.setAction(action);
        myStat.setFunType(funType);
        myStat.report();
    }
}
