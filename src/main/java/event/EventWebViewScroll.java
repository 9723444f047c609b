/*
 * Event carrying a vertical scroll offset, queued by EventPoster.postScroll; the offset is stored
 * unchecked.
 */
package event;

public class EventWebViewScroll extends Event {

	public int scrollY = 0;
	
	public EventWebViewScroll(int scrollY) {
		super();
		this.scrollY = scrollY;
	}

	public int getScrollY() {
		return scrollY;
	}

	@Override
	public String toString() {
		return String.format("EventWebViewScroll %s -> %s", super.toString(), String.valueOf(scrollY)) ;
	}
}
