/*
 * Event asking for more news at a position; the constructor always overwrites the -1 default.
 */
package event;

public class EventNewsLoadMore extends Event {

	public int position = -1;
	
	public EventNewsLoadMore(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return String.format("EventNewsLoadMore %s -> %s", super.toString(), String.valueOf(position)) ;
	}
}
