/*
 * Records how much of an article was read. The constructor copies the id, pack, type and display
 * from the news item and takes the scenario's hex id. toJson adds these, the completeness and an
 * optional nested refer object to the base object with act "5".
 */
package app.report.event;

import com.special.news.model.AlmeLorScenario;
import news.config.NewsItem;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleCompleteEvent extends ReportEvent {
    public String completeness;
    public ReferInfo referrer;
    public String contentId;
    public String contentType;
    public String scenario;
    public String eventTime;
    public String contentPack;
    public String display;

    /**
     * newsItem and scenario are dereferenced here, so both must be non-null; referInfo may be
     * null.
     */
    public ArticleCompleteEvent(String completeness, ReferInfo referInfo, NewsItem newsItem, AlmeLorScenario scenario) {
        super("5");
        this.completeness = completeness;
        this.referrer = referInfo;
        this.contentId = newsItem.getContentId();
        this.contentPack = newsItem.getContentPack();
        this.contentType = newsItem.getContentType();
        this.scenario = scenario.getHexId();
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.display = newsItem.getDisplay();
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("scenario",scenario).put("contentid",contentId).put("cpack",contentPack)
                    .put("completeness",completeness).put("ctype",contentType)
                    .put("eventtime",eventTime).put("dispaly",display);
            // refer is written only when a referrer was given. Other null fields simply drop out,
            // because org.json removes a key when put is given a null value.
            if (referrer!=null) {
                jsonObject.put("refer",referrer.toJson());
            }
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
