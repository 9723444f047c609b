/*
 * Event carrying a height, default 0, assigned directly by the sender.
 */
package event;

public class EventSetWebViewHeight extends Event{
	public int height = 0;
	
	public int getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return String.format("EventSetWebViewHeight %s -> %s", super.toString(), height) ;
	}
}
