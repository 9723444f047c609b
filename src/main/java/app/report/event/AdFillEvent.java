/*
 * Builds the native ad fill report. The constructor copies the caller's scenario and count strings
 * unchanged and stamps the time, and toJson adds them to the base object that carries act "12".
 */
package app.report.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc: 原生广告填充上报：scenario、广告数、填充数和填充类型。
 */

public class AdFillEvent extends ReportEvent {

    public String scenario;
    public String adCount;
    public String fillCount;
    public String fillType;
    public String eventTime;

    public AdFillEvent(String scenario, String adRequestCount, String adFillCount, String fillType) {
        super("12");
        this.scenario = scenario;
        this.adCount = adRequestCount;
        this.fillCount = adFillCount;
        this.fillType = fillType;
        // Whole seconds since the epoch, cut short by integer division, so 5999 ms becomes "5".
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("scenario", scenario).put("ad_count", adCount).put("fill_count", fillCount)
                    .put("fill_type", fillType).put("eventtime", eventTime);
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
