/*
 * Event carrying a url and a progress value, queued by EventPoster.postLoadProgress.
 */
package event;

public class EventWebViewLoadProgress extends Event {

	public int progress = 0;
	public String url = null;
	
	public EventWebViewLoadProgress(String url, int progress) {
		this.url = url;
		this.progress = progress;
	}
	
	public int getProgress() {
		return progress;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		// url goes through String.valueOf, so null prints as null; progress is an int, matching
		// %d.
		return String.format("EventWebViewLoadProgress %s -> %s, %d", super.toString(), String.valueOf(url), progress) ;
	}
}
