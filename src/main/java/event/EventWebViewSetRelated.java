/*
 * Event with a news item field named ad, null until assigned; toString shows only base timings.
 */
package event;

import news.config.NewsItem;

public class EventWebViewSetRelated extends Event {

	public NewsItem ad = null;


	public EventWebViewSetRelated(){
		super();
	}
	
	public NewsItem getAd() {
		return ad;
	}
	
	@Override
	public String toString() {
		return String.format("EventWebViewSetRelated %s", super.toString()) ;
	}
}
