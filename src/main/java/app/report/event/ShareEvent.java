/*
 * Records a share of a news item. The constructor copies the item fields, the scenario hex id and
 * the caller's share type string and stamps the time. toJson writes them onto the base act "9"
 * object, adding refer only when a referrer was given.
 */
package app.report.event;

import com.special.news.model.AlmeLorScenario;
import news.config.NewsItem;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareEvent extends ReportEvent {
    public String scenario;
    public String contentId;
    public String contentPack;
    public String shareType;
    public String eventTime;
    public ReferInfo referrer;
    public String display;
    public String contentType;

    /**
     * The factory passes its platform argument in as shareType, which is written under sharetype;
     * newsItem and scenario must be non-null.
     */
    public ShareEvent(NewsItem newsItem, AlmeLorScenario scenario, String shareType, ReferInfo referInfo) {
        super("9");
        this.scenario = scenario.getHexId();
        this.contentId = newsItem.getContentId();
        this.contentPack = newsItem.getContentPack();
        this.shareType = shareType;
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.referrer = referInfo;
        this.display = newsItem.getDisplay();
        this.contentType = newsItem.getContentType();
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("scenario",scenario).put("contentid",contentId).put("cpack",contentPack)
                    .put("sharetype",shareType).put("eventtime",eventTime).put("display",display)
                    .put("ctype",contentType);
            // Without a referrer the refer key is absent, not empty.
            if (referrer!=null) {
                jsonObject.put("refer",referrer.toJson());
            }
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
