/*
 * Event holding a night mode flag, false until setNightMode runs; its text omits base timings.
 */
package event;

public class EventNightModeChanged extends Event {
	public boolean nightMode = false;
	public EventNightModeChanged() {
		
	}
	
	public void setNightMode(boolean nightMode){
		this.nightMode = nightMode;
	}
	
	@Override
	public String toString() {
		return "EventNightModeChanged  is night mode " + nightMode ;
	}
}
