/*
 * Records how long content took to load. The constructor copies the item's content fields and the
 * scenario hex id and stamps the time, and toJson writes them under loading_time and the other
 * keys onto the base act "13" object, with refer added when present.
 */
package app.report.event;

import com.special.news.model.AlmeLorScenario;
import news.config.NewsItem;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingEvent extends ReportEvent {
    public String scenario;
    public String contentId;
    public String contentType;
    public String display;
    public String loadingTime;
    public String eventTime;
    public ReferInfo referrer;
    public String contentPack;

    /**
     * loadingTime is a caller-formatted string stored unchanged; newsItem and scenario are
     * dereferenced and must be non-null.
     */
    public LoadingEvent(NewsItem newsItem, AlmeLorScenario scenario, String loadingTime, ReferInfo referInfo) {
        super("13");
        this.scenario = scenario.getHexId();
        this.contentId = newsItem.getContentId();
        this.contentType = newsItem.getContentType();
        this.display = newsItem.getDisplay();
        this.loadingTime = loadingTime;
        this.eventTime = String.valueOf((System.currentTimeMillis() / 1000));
        this.referrer = referInfo;
        this.contentPack = newsItem.getContentPack();
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = super.toJson();
        try {
            object.put("scenario",scenario).put("contentid",contentId).put("ctype",contentType)
                    .put("display",display).put("loading_time",loadingTime).put("eventtime",eventTime)
                    .put("cpack",contentPack);
            // refer is only added when non-null; this ends the serialization, and a swallowed
            // exception leaves earlier keys in place.
            if (referrer!=null) {
                object.put("refer",referrer.toJson());
            }
        } catch (JSONException e) {
        }
        return object;
    }
}
