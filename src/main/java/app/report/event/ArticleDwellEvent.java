/*
 * Records how long an article was viewed. The constructor copies item fields and the scenario hex
 * id and stamps the time in seconds. toJson puts them, with the caller's dwell time string and an
 * optional refer object, on the base act "4" object.
 */
package app.report.event;

import com.special.news.model.AlmeLorScenario;
import news.config.NewsItem;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDwellEvent extends ReportEvent {
    public String dwellTime;
    public ReferInfo referrer;
    public String scenario;
    public String contentId;
    public String contentType;
    public String eventTime;
    public String contentPack;
    public String display;

    /**
     * Dereferences newsItem and scenario, so neither may be null; dwellTime is stored exactly as
     * the caller formatted it.
     */
    public ArticleDwellEvent(String dwellTime, ReferInfo referInfo, NewsItem newsItem, AlmeLorScenario scenario) {
        super("4");
        this.dwellTime = dwellTime;
        this.referrer = referInfo;
        this.scenario = scenario.getHexId();
        this.contentId = newsItem.getContentId();
        this.contentPack = newsItem.getContentPack();
        this.contentType = newsItem.getContentType();
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.display = newsItem.getDisplay();
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            // If a put throws, the exception is swallowed and the object is returned holding only
            // the keys added before the failure.
            jsonObject.put("scenario",scenario).put("contentid",contentId)
                    .put("cpack",contentPack).put("dwelltime",dwellTime)
                    .put("ctype",contentType).put("eventtime",eventTime)
                    .put("dispaly",display);
            if (referrer!=null) {
                jsonObject.put("refer",referrer.toJson());
            }
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
