/*
 * Runs on the manager's HandlerThread looper and passes each message carrying an Event to that
 * manager's listeners; any other message is ignored.
 */
package event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class EventHandler extends Handler {
	
	public final EventManager manager;
	
	public EventHandler(EventManager manager, Looper looper){
		super(looper);
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (Event.isEventMessage(msg)) {
			EventManager.dispatchEvent(manager, (Event)msg.obj); 
		}
	}

}
