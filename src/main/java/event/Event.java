/*
 * Base event: post stamps createTime and queues it on the shared EventManager; toString derives
 * lifetime, queue wait and work time from the timestamps.
 */
package event;

import android.os.Message;

public class Event {
	public long createTime = 0;
	public long enqueueTime = 0;
	public long finishTime = 0; // finish work time

	public int priority = 0;

	/**
	 * True only for EventManager's event code with an Event payload; other messages are skipped.
	 */
	public static boolean isEventMessage(Message m) {
		if (m.what == 20140508) {
			if (m.obj != null) {
				if (m.obj instanceof Event) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return String.format("(:LIFE-TIME %d :IN-QUEUE %d :WORK-TIME %d)",
				finishTime - createTime, enqueueTime - createTime, finishTime
						- enqueueTime);
	}

	public void post() {
		createTime = System.currentTimeMillis();
		EventManager.getInstance().sendEvent(this);
	}
}
