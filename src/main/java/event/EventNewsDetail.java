/*
 * Event naming a detail page by url and title within a scenario; fields are assigned directly.
 */
package event;

import com.special.news.model.AlmeLorScenario;

public class EventNewsDetail extends Event {

	public String url = null;
	public String title = null;
	public AlmeLorScenario scenario;
	
	public String getUrl() {
		return url;
	}

	public AlmeLorScenario getScenario() {
		return scenario;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		// Output begins with EventNewsBody; scenario must be non-null.
		return String.format("EventNewsBody %s %s %s-> %s", super.toString(), title,url,scenario.getHexId()) ;
	}
}
