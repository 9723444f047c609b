/*
 * Event for a click on a news ad, holding item and scenario; with no constructor, fields are
 * assigned directly.
 */
package event;

import news.config.NewsItem;
import com.special.news.model.AlmeLorScenario;

public class EventNewsAdClick extends Event {

	public NewsItem news = null;
	
	public AlmeLorScenario scenario;
	
	public NewsItem getNews() {
		return news;
	}

	public AlmeLorScenario getScenario() {
		return scenario;
	}

	@Override
	public String toString() {
		// Needs non-null scenario and news, or this throws.
		return String.format("EventNewsAdClick %s -> %s", scenario.getHexId(), news.getContentId()) ;
	}
}
