/*
 * Records time spent on a scenario page. Either constructor sets a scenario string, dwell time and
 * time stamp, and toJson writes the three onto the base act "3" object.
 */
package app.report.event;

import com.special.news.model.AlmeLorScenario;
import news.config.NewsItem;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc: 页面停留事件
 */

public class ScenarioDwellEvent extends ReportEvent {

    public String scenario;
    public String dwellTime;
    public String eventTime;

    /**
     * scenario is stored as given; a null value simply leaves the scenario key out of the output.
     */
    public ScenarioDwellEvent(String scenario, String dwellTime) {
        super("3");
        this.scenario = scenario;
        this.dwellTime = dwellTime;
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("scenario",scenario).put("dwelltime",dwellTime).put("eventtime",eventTime);
        } catch (JSONException e) {
        }
        return jsonObject;
    }


    /**
     * Produces the same fields as the string constructor, with the scenario taken from its hex id;
     * scenario must be non-null.
     */
    public ScenarioDwellEvent(AlmeLorScenario scenario, NewsItem newsItem, String dwellTime) {
       super("3");
        this.scenario = scenario.getHexId();
        this.dwellTime = dwellTime;
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);

    }
}
