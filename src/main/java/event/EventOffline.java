/*
 * Event with an online flag and from and to state codes, all assigned directly by the sender.
 */
package event;

public class EventOffline extends Event {

	public boolean online = true;
	public int fromState;
	public int toState;

	@Override
	public String toString() {
		return String.format("EventOffline %s %s -> %s", super.toString(), String.valueOf(fromState), String.valueOf(toState)) ;
	}
}
