/*
 * Builds the cm_cooler_red_headview_tempture_value event. Callers set isred, tempture and
 * ismodifytempture through chained setters and commit with the inherited report, since this class
 * adds no static shortcut.
 */
package app.report2;

import e.p.o.stats.StatBase;

public class RedHeadviewTemperatureReport extends StatBase {
    public RedHeadviewTemperatureReport() {
        super("cm_cooler_red_headview_tempture_value");
    }

    public RedHeadviewTemperatureReport setRed(byte red) {
        set("isred", red);
        return this;
    }

    public RedHeadviewTemperatureReport setTemperature(int temperature) {
        set("tempture", temperature);
        return this;
    }

    @Override
    public void reset() {
        super.reset();
    }

    public RedHeadviewTemperatureReport setModifyTemperature(int modifyTemperature) {
        set("ismodifytempture", modifyTemperature);
        return this;
    }

}
