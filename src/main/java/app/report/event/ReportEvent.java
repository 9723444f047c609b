/*
 * Holds the action code that every event writes as act. Each subclass passes a fixed code to this
 * constructor, calls super.toJson first and then adds its own keys to the returned object. The
 * static create methods each construct one subclass, so callers can build any event through this
 * type. The time stamp is taken when the factory runs. toString gives the JSON text of whichever
 * toJson the subclass overrides.
 */
package app.report.event;

import app.news.request.JsonConvertible;
import com.special.news.model.AlmeLorScenario;
import java.util.List;
import news.config.NewsItem;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc: 基础的上报事件，具体类型事件必须继承该基类，内部可维护具体每一个事件的业务内容。
 */

public abstract class ReportEvent implements JsonConvertible {

    /**
     * The code sent as act; subclasses set it once through the constructor, though the field stays
     * public and writable.
     */
    public String action;

    public ReportEvent(String action) {
        this.action = action;
    }

    public static ReportEvent createExposure(ReferInfo referInfo, NewsItem newsItem, AlmeLorScenario scenario) {
        return new ExposureEvent(referInfo,newsItem,scenario);
    }

    /**
     * Starts a new object on each call, so subclasses can add keys without affecting other events.
     * A null action leaves it empty, because org.json drops null values.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("act",action);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    /**
     * Serializes afresh on each call, so it reflects any public fields changed after construction.
     */
    @Override
    public String toString() {
        return toJson().toString();
    }


    public static ReportEvent createArticleDwell(String dwellTime, ReferInfo referInfo, NewsItem newsItem, AlmeLorScenario scenario) {
        return new ArticleDwellEvent(dwellTime,referInfo,newsItem, scenario);
    }

    public static ReportEvent createArticleView(ReferInfo referInfo, NewsItem newsItem, AlmeLorScenario scenario) {
        return new ArticleViewEvent(referInfo, newsItem, scenario);
    }

    public static ReportEvent createShare(NewsItem newsItem, AlmeLorScenario scenario, String platform, ReferInfo referInfo) {
        return new ShareEvent(newsItem,scenario,platform,referInfo);
    }


    public static ReportEvent createScenarioDwell(String scenario, String dwellTime) {
        return new ScenarioDwellEvent(scenario,dwellTime);
    }

    /**
     * Takes the hex id from the scenario object, so scenario must be non-null, unlike the string
     * overload above, which accepts any value.
     */
    public static ReportEvent createScenarioDwell(AlmeLorScenario scenario, NewsItem newsItem, String dwellTime) {
        return new ScenarioDwellEvent(scenario,newsItem,dwellTime);
    }

    public static ReportEvent createArticleComplete(String completeness, ReferInfo referInfo, NewsItem newsItem, AlmeLorScenario scenario) {
        return new ArticleCompleteEvent(completeness,referInfo,newsItem,scenario);
    }

    public static ReportEvent createScenarioEvent(String scenario) {
        return new ScenarioEvent(scenario);
    }

    public static ReportEvent createScenarioEvent(AlmeLorScenario scenario, NewsItem newsItem) {
        return new ScenarioEvent(scenario,newsItem);
    }

    public static ReportEvent createDislike(NewsItem newsItem, AlmeLorScenario scenario, ReferInfo referInfo, List<String> keywords, List<String> other) {
        return new DislikeEvent(newsItem,scenario,referInfo,keywords,other);
    }

    /**
     * The only factory here whose scenario is a plain string and that needs no news item.
     */
    public static ReportEvent createAdFill(String scenario, String adRequestCount, String adFillCount, String fillType) {
        return new AdFillEvent(scenario,adRequestCount,adFillCount,fillType);
    }

    public static ReportEvent createLoading(NewsItem newsItem, AlmeLorScenario scenario, String loadingTime, ReferInfo referInfo) {
        return new LoadingEvent(newsItem,scenario,loadingTime,referInfo);
    }
}
