/*
 * Keeps one listener list per event type and calls the listeners of a type when that type is
 * dispatched. The lists are held in an ArrayList indexed by the enum's ordinal. Each list is
 * acquired for the length of a dispatch, so listeners removed during the callbacks are nulled and
 * compacted afterwards rather than shifting the list.
 */
package app.prescan.alterel;

import java.util.ArrayList;
import java.util.Iterator;

public class EventCenter {
    /**
     * Fixes the list count to the number of enum constants, so each ordinal has exactly one slot.
     */
    public static int eventCount = EventType.values().length;
    public static EventCenter instance;
    /**
     * The constructor fills every slot, so get(ordinal) never goes out of range.
     */
    public ArrayList<RefCountedList<EventCenterListener>> listeners = new ArrayList<>(eventCount);

    public enum EventType {
        TYPE_NIGHT_MODE,
        TYPE_SET_CHANGE,
        TYPE_KSACC_SYNC,
        TYPE_LOGIN_SUCCESS,
        TYPE_WEATHERBG_FINISH,
        CLOSE_AD_TIP,
        TYPE_AD_GIFTBOX,
        TYPE_HOME_REFRESH_COMPLETE,
        TYPE_CONTENT_TYPE,
        TYPE_REFRESH_PAGE,
        TYPE_AD_CHANNEL_CONFIG,
        TYPE_AD_TTG_CONFIG,
        TYPE_GENGRAL_CONFIG,
        TYPE_OPERATION_CONFIG,
        TYPE_AD_CARD_CONFIG,
        TYPE_CLEAN_MASTER
    }

    public interface EventCenterListener {
        void onEvent(EventType eventType, Object arg, Object arg2);
    }

    public static EventCenter getInstance() {
        if (instance == null) {
            instance = new EventCenter();
        }
        return instance;
    }

    public EventCenter() {
        for (int i = 0; i < eventCount; i++) {
            this.listeners.add(new RefCountedList<>());
        }
    }

    public void addListener(EventType eventType, EventCenterListener eventCenterListener) {
        this.listeners.get(eventType.ordinal()).addItem(eventCenterListener);
    }

    public void removeListener(EventType eventType, EventCenterListener eventCenterListener) {
        this.listeners.get(eventType.ordinal()).removeItem(eventCenterListener);
    }

    public void dispatch(EventType eventType, Object arg, Object arg2) {
        RefCountedList<EventCenterListener> list = this.listeners.get(eventType.ordinal());
        // When the list is empty the acquire and release step is skipped.
        if (!list.isEmpty()) {
            notifyListeners(list, eventType, arg, arg2);
        }
    }

    /**
     * The release sits in finally, so the busy count drops and any pending compaction runs even if
     * a listener throws. Null entries left by removals are skipped.
     */
    public final void notifyListeners(RefCountedList<EventCenterListener> refCountedList, EventType eventType, Object arg, Object arg2) {
        refCountedList.acquire();
        try {
            Iterator<EventCenterListener> it = refCountedList.iterator();
            while (it.hasNext()) {
                EventCenterListener eventCenterListener = it.next();
                if (eventCenterListener != null) {
                    eventCenterListener.onEvent(eventType, arg, arg2);
                }
            }
        } finally {
            refCountedList.release();
        }
    }
}
