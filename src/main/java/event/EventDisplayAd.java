/*
 * Event carrying no data; EventPoster queues it after displayAdDelay milliseconds.
 */
package event;

public class EventDisplayAd extends Event {

	public EventDisplayAd(){
		super();
	}

	@Override
	public String toString() {
		return String.format("EventDisplayAd %s ", super.toString()) ;
	}
}
