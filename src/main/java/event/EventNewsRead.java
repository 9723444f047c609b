/*
 * Event carrying a read flag, set from the value passed to EventPoster.postNewsRead.
 */
package event;

public class EventNewsRead extends Event {

	public boolean read = true;

	public EventNewsRead(boolean read){
		this.read = read;
	}

	@Override
	public String toString() {
		return String.format("EventNewsRead %s-> %s", super.toString(), this.read) ;
	}
}
