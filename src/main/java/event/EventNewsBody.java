/*
 * Event carrying a scenario and a list of news items, queued by EventPoster.postNewsBody.
 */
package event;

import news.config.NewsItem;
import com.special.news.model.AlmeLorScenario;

import java.util.List;

public class EventNewsBody extends Event {

	public AlmeLorScenario scenario;
	public List<NewsItem> newsList;
	
	/**
	 * Keeps the list reference as given, so later changes to that list are seen by listeners.
	 */
	public EventNewsBody(AlmeLorScenario scenario, List<NewsItem> newsList) {
		this.scenario = scenario;
		this.newsList = newsList;
	}
	
	public List<NewsItem> getNewsList() {
		return newsList;
	}

	public AlmeLorScenario getScenario() {
		return scenario;
	}

	@Override
	public String toString() {
		// Prints the list size; scenario and newsList must be non-null.
		return String.format("EventNewsBody %s %s -> %s", super.toString(), scenario.getHexId(), String.valueOf(newsList.size())) ;
	}
}
