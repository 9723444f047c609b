/*
 * Event carrying a url, queued by EventPoster.postOpenBrowser; toString prints a null url as null.
 */
package event;

public class EventOpenBrowser extends Event {
	public String url = null;

	public EventOpenBrowser(String url) {
		super();
		this.url = url;
	}
	
	public String getUrl() {
		return url;
	}


	@Override
	public String toString() {
		return String.format("EventOpenBrowser %s -> %s", super.toString(), String.valueOf(url)) ;
	}
}
