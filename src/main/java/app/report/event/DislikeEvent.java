/*
 * Records a dislike with its reasons. The constructor takes content fields, source and categories
 * from the news item and keywords and other reasons from the caller. toJson adds a nested reason
 * object built by buildReason to the base act "7" object, plus refer when a referrer exists.
 */
package app.report.event;

import com.special.news.model.AlmeLorScenario;
import java.util.List;
import news.config.NewsItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DislikeEvent extends ReportEvent {
    public String scenario;
    public String contentId;
    public String contentPack;
    public String contentType;
    public String eventTime;
    public ReferInfo referrer;
    public String display;
    public String source;
    public List<String> keywords;
    public List<String> categories;
    public List<String> other;


    /**
     * The lists are kept as the same references that were passed in, so changes to them before
     * toJson runs show up in the report.
     */
    public DislikeEvent(NewsItem newsItem, AlmeLorScenario scenario, ReferInfo referInfo, List<String> keywords, List<String> other) {
        super("7");
        this.scenario = scenario.getHexId();
        this.contentId = newsItem.getContentId();
        this.contentPack = newsItem.getContentPack();
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.referrer = referInfo;
        this.display = newsItem.getDisplay();
        this.source = newsItem.getSource();
        this.categories = newsItem.getCategories();
        this.keywords = keywords;
        this.other = other;
        this.contentType = newsItem.getContentType();
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("scenario",scenario).put("contentid",contentId).put("cpack",contentPack)
                    .put("eventtime",eventTime).put("display",display).put("reason",buildReason())
                    .put("ctype",contentType);
            if (referrer!=null) {
                jsonObject.put("refer", referrer.toJson());
            }
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    /**
     * Returns a new object on every call. source appears only when non-null, while the three lists
     * always appear as arrays. A JSONException is printed and the partly filled object is still
     * returned.
     */
    public final JSONObject buildReason() {
        JSONObject reasonObj = new JSONObject();
        try {
            if (source!=null) {
                reasonObj.put("source",source);
            }
            JSONArray cat = toJsonArray(categories);
            if (cat!=null) {
                reasonObj.put("categories",cat);
            }
            JSONArray key = toJsonArray(keywords);
            if (key!=null) {
                reasonObj.put("keywords",key);
            }
            JSONArray ot = toJsonArray(other);
            if (ot!=null) {
                reasonObj.put("other",ot);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reasonObj;
    }

    /**
     * Copies the strings in list order into a new array. A null or empty list yields an empty
     * array, never null, so the null checks in buildReason always pass. For example, a null
     * keywords list is reported as "keywords": [].
     */
    public final JSONArray toJsonArray(List<String> list) {
        JSONArray array = new JSONArray();
        if (list!=null&&!list.isEmpty()) {
            for (String tem : list) {
                array.put(tem);
            }
            return array;
        }
        return array;
    }
}
