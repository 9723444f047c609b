/*
 * Receives each event EventManager dispatches, on the manager's handler thread.
 */
package event;

public interface EventListener {
	public void onEvent(Event msg);
}
