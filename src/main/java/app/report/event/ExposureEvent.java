/*
 * Records that a news item was shown in a scenario. The constructor captures the item's fields,
 * including its server time, and toJson writes them with an optional refer object onto the base
 * act "1" object. equals and hashCode look only at scenario and contentId, so a collection can
 * keep one exposure per content per scenario.
 */
package app.report.event;

import com.special.news.model.AlmeLorScenario;
import news.config.NewsItem;
import org.json.JSONException;
import org.json.JSONObject;

public class ExposureEvent extends ReportEvent {
    public String scenario;
    public String contentId;
    public String serverTime;
    public String contentPack;
    public String contentType;
    public String eventTime;
    public ReferInfo referrer;
    public String display;

    public ExposureEvent(ReferInfo referInfo, NewsItem newsItem, AlmeLorScenario scenario) {
        super("1");
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.referrer = referInfo;
        this.contentId = newsItem.getContentId();
        // Only this event copies the item's server time, which is written under servertime.
        this.serverTime = newsItem.getServerTime();
        this.contentPack = newsItem.getContentPack();
        this.contentType = newsItem.getContentType();
        this.scenario = scenario.getHexId();
        this.display = newsItem.getDisplay();
    }


    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("scenario",scenario).put("contentid",contentId).put("servertime",serverTime)
                    .put("cpack",contentPack).put("eventtime",eventTime).put("ctype",contentType)
                    .put("display",display);
            if (referrer != null) {
                jsonObject.put("refer", referrer.toJson());
            }
        } catch (JSONException e) {
        }
        return jsonObject;

    }

    /**
     * Ignores the time, referrer and other fields, so two exposures of the same content in the
     * same scenario are equal even if built seconds apart; null fields match only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExposureEvent)) return false;

        ExposureEvent that = (ExposureEvent) o;

        if (scenario != null ? !scenario.equals(that.scenario) : that.scenario != null) return false;
        return contentId != null ? contentId.equals(that.contentId) : that.contentId == null;

    }

    /**
     * Combines the same two fields as equals, with null counted as 0. For example, scenario "a"
     * (hash 97) and contentId "b" (hash 98) give 31*97+98 = 3105.
     */
    @Override
    public int hashCode() {
        int result = scenario != null ? scenario.hashCode() : 0;
        result = 31 * result + (contentId != null ? contentId.hashCode() : 0);
        return result;
    }
}
