package app.core.notification.weather.report;

import e.p.o.stats.StatBase;

/**
 * A tap on a tool of the permanent weather notification: the action, its style, the tool and the
 * tip the notification carried.
 */
public class ClickReport extends StatBase {

    public ClickReport() {
        super("cm_cn_weather_notification_click");
    }

    public static ClickReport basic(byte action, byte style, int tool) {
        ClickReport report = new ClickReport();
        report.set("action", action);
        report.set("style", style);
        report.set("tool", tool);
        return report;
    }

    public static ClickReport withContent(byte action, byte style, int tool, String content) {
        ClickReport report = basic(action, style, tool);
        report.set("content", content);
        return report;
    }
}
