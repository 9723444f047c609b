package app.core.notification.weather.report;

import e.p.o.stats.StatBase;

/**
 * One showing of the permanent weather notification: the action, its style, the tools shown in
 * its five places and the tip it carried.
 */
public class ExposureReport extends StatBase {

    public ExposureReport() {
        super("cm_cn_weather_notification");
    }

    public static ExposureReport create(byte action, byte style, int tool1, int tool2, int tool3, int tool4, int tool5, String content) {
        ExposureReport report = new ExposureReport();
        report.set("action", action);
        report.set("style", style);
        report.set("tool1", tool1);
        report.set("tool2", tool2);
        report.set("tool3", tool3);
        report.set("tool4", tool4);
        report.set("tool5", tool5);
        report.set("content", content);
        return report;
    }
}
