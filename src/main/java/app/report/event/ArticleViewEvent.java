/*
 * Records that an article was opened. The item fields and scenario hex id are captured at
 * construction, and toJson writes them with an optional refer object onto the base act "2" object.
 */
package app.report.event;

import com.special.news.model.AlmeLorScenario;
import news.config.NewsItem;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleViewEvent extends ReportEvent {
    public String scenario;
    public String contentId;
    public String eventTime;
    public String contentPack;
    public ReferInfo referrer;
    public String contentType;
    public String display;

    /**
     * The event time is fixed here, when the event is built, not when it is serialized; newsItem
     * and scenario must be non-null.
     */
    public ArticleViewEvent(ReferInfo referInfo, NewsItem newsItem, AlmeLorScenario scenario) {
        super("2");
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.referrer = referInfo;
        this.contentPack = newsItem.getContentPack();
        this.contentId = newsItem.getContentId();
        this.contentType = newsItem.getContentType();
        this.scenario = scenario.getHexId();
        this.display = newsItem.getDisplay();
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("scenario",scenario).put("contentid",contentId)
                    .put("cpack",contentPack).put("eventtime",eventTime)
                    .put("ctype",contentType).put("dispaly",display);
            // A null referrer leaves the refer key out entirely rather than writing an empty
            // object.
            if (referrer!=null) {
                jsonObject.put("refer",referrer.toJson());
            }
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
