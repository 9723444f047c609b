/*
 * Shared event bus: each event is wrapped in a Message, queued on a dedicated HandlerThread, and
 * EventHandler hands it back to notifyListeners on that thread. Listeners are kept in a LIFO view
 * of a deque, so the most recently added listener is notified first.
 */
package event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingDeque;

public class EventManager {

	/**
	 * Volatile so the unlocked first check in getInstance sees a fully built manager.
	 */
	public static volatile EventManager instance = null;
	
	public HandlerThread thread = null;
	public Handler handler;
	public Collection<EventListener> listeners = Collections.asLifoQueue(new LinkedBlockingDeque<EventListener>());
	
	public EventManager() {
		ensureHandler();
	}
	
	/**
	 * The constructor calls this, so handler exists before any send; a new thread and handler are
	 * made only when either field is null.
	 */
	public synchronized void ensureHandler(){
		if(handler == null || thread == null) {
			thread = new HandlerThread("AlmeLorEventManager", Thread.NORM_PRIORITY);
			thread.start();
		
			handler = new EventHandler(this, thread.getLooper());
		}
	}
	
	/**
	 * Double-checked locking: the lock is taken only while no instance exists yet.
	 */
	public static EventManager getInstance(){
		if(instance == null) {
			synchronized (EventManager.class) {
				if(instance == null) {
					instance = new EventManager();
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * A listener already present, compared by equals, is not added twice.
	 */
	public void addListener(EventListener listener){
		if(!this.listeners.contains(listener))
			this.listeners.add(listener);
	}	
	/**
	 * Removing a listener that is not registered leaves the collection unchanged.
	 */
	public void removeListener(EventListener listener){
		try {
			this.listeners.remove(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void sendEvent(Event msg) {
		Message m = Message.obtain();
		m.what = 20140508;
		m.obj = msg;
		handler.sendMessage(m);
	}
	
	/**
	 * delayed is in milliseconds, as Handler.sendMessageDelayed expects.
	 */
	public void sendEventDelayed(Event msg, long delayed) {
		Message m = Message.obtain();
		m.what = 20140508;
		m.obj = msg;
		handler.sendMessageDelayed(m, delayed);
	}	
	
	public static void dispatchEvent(EventManager em, Event msg) {
		em.notifyListeners(msg);
	}
	
	public final void notifyListeners(Event msg) {
		for (EventListener listener : this.listeners)
			listener.onEvent(msg);
	}

}
