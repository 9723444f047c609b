/*
 * Event for opening a url within a scenario; fields are assigned directly.
 */
package event;

import com.special.news.model.AlmeLorScenario;

public class EventNewsOpen extends Event {

	public String url = null;
	public AlmeLorScenario scenario;

	public String getUrl() {
		return url;
	}

	public AlmeLorScenario getScenario() {
		return this.scenario;
	}

	@Override
	public String toString() {

		// Output begins with EventNewsRead; scenario must be non-null.
		return String.format("EventNewsRead %s %s -> %s", super.toString(), this.scenario.getHexId(), this.url);
	}
}
