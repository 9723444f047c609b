/*
 * Event carrying one news item; EventPoster.postDisplayNews queues it after displayNewsDelay
 * milliseconds.
 */
package event;

import news.config.NewsItem;

public class EventDisplayNews extends Event {

	public NewsItem news = null;
	
	public EventDisplayNews(NewsItem news){
		super();
		this.news = news;
	}
	
	public NewsItem getNews(){
		return this.news;
	}
	
	@Override
	public String toString() {
		// Throws NullPointerException if news is null.
		return String.format("EventDisplayAlmeLor %s -> %s", super.toString(), news.getContentId()) ;
	}
}
