/*
 * Event carrying a position and count, queued by EventPoster.postLoadRefresh.
 */
package event;

public class EventNewsLoadRefresh extends Event {
	public int position = -1;
	public int count = -1;
	
	
	public EventNewsLoadRefresh(int position, int count) {
		this.position = position;
		this.count = count;
	}

	@Override
	public String toString() {
		// Only position appears in the text; count is left out.
		return String.format("EventNewsLoadRefresh %s -> %s", super.toString(), String.valueOf(position)) ;
	}
}
