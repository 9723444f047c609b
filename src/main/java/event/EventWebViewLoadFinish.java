/*
 * Event carrying the url whose load finished, queued by EventPoster.postLoadFinish; a null url
 * prints as null.
 */
package event;

public class EventWebViewLoadFinish extends Event {

	public String url = null;
	
	public EventWebViewLoadFinish(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return String.format("EventWebViewLoadFinish %s -> %s", super.toString(), String.valueOf(url)) ;
	}
}
