/*
 * Event with no data beyond base timestamps, queued by EventPoster.postNewsRefresh.
 */
package event;

public class EventNewsRefresh extends Event {

	public EventNewsRefresh(){

	}
}
