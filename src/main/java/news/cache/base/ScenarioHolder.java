/*
 * Stores the scenario given at construction for subclasses. toString appends the scenario to the
 * class's simple name and ends with a newline.
 */
package news.cache.base;

import com.special.news.model.AlmeLorScenario;

/**
 * 这是Scenario持有者
 */
public class ScenarioHolder {

    /**
     * 场景
     */
    public AlmeLorScenario scenario = null;

    public ScenarioHolder(AlmeLorScenario scenario) {
        this.scenario = scenario;
    }

    /**
     * 获取Scenario
     */
    public AlmeLorScenario getScenario() {
        return scenario;
    }

    @Override
    public String toString() {
        // A null scenario is rendered as the text "null".
        String text = getClass().getSimpleName() + scenario;
        return text + "\n";
    }
}
