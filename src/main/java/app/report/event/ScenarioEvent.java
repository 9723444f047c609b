/*
 * Records entry into a scenario. Only the scenario string and time stamp are kept and written onto
 * the base act "10" object. Equality depends on the scenario alone.
 */
package app.report.event;

import com.special.news.model.AlmeLorScenario;
import news.config.NewsItem;
import org.json.JSONException;
import org.json.JSONObject;

public class ScenarioEvent extends ReportEvent {
    public String scenario;
    public String eventTime;

    public ScenarioEvent(String scenario) {
        super("10");
        this.scenario = scenario;
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override
    public JSONObject toJson() {
       JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("scenario",scenario).put("eventtime",eventTime);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    /**
     * Two events for the same scenario are equal whatever their time stamps, so a set holds at
     * most one per scenario; a null scenario matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this==o) return true;
        if (!(o instanceof ScenarioEvent)) return false;

        ScenarioEvent that = (ScenarioEvent) o;

       return scenario != null ? scenario.equals(that.scenario) : that.scenario == null;

    }

    @Override
    public int hashCode() {
        // Uses the scenario's hash, or 0 when it is null, matching equals.
        return scenario != null ? scenario.hashCode() : 0;
    }

    /**
     * The scenario is read through getHexId, so it must be non-null.
     */
    public ScenarioEvent(AlmeLorScenario scenario, NewsItem newsItem) {
        super("10");
        this.scenario = scenario.getHexId();
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
    }
}
