/*
 * Process-wide singleton that remembers which news items were shown and which were clicked, keyed
 * by each item's key. Only AbstractNewsItem instances are counted. The first record for a key
 * stores 1 and later records leave that entry alone, so each map acts as a set. Both record
 * methods serialize on one lock object.
 */
package news;

import app.news.report.ListItem;
import app.news.feed.item.AbstractNewsItem;

import java.util.HashMap;

public class EventTracker {
    /**
     * volatile so the unlocked read in getInstance sees a fully built tracker.
     */
    public static volatile EventTracker instance = null;
    public boolean paused = false;

    public HashMap<String, Object> impressions = new HashMap<>();
    public HashMap<String, Object> clicks = new HashMap<>();

    public HashMap<String, Object> pendingImpressions = new HashMap<>();
    public HashMap<String, Object> pendingClicks = new HashMap<>();

    public Object lock = new Object();

    public static EventTracker getInstance() {
        if (instance != null) {
            return instance;
        }
        // Re-checks inside the class lock so two threads racing on the first call still create
        // only one tracker.
        synchronized (EventTracker.class) {
            if (instance != null) {
                return instance;
            }

            instance = new EventTracker();
        }

        return instance;
    }

    public void pause() {
        paused = true;
    }

    public void recordImpression(ListItem item) {
        if (item == null) {
            return;
        }

        // The lock is shared with recordClick, so checks and puts on the two maps never interleave
        // between threads.
        synchronized (lock) {
            if (item instanceof AbstractNewsItem) {
                // 按 key 去重记录
                if (impressions.get(item.getKey()) == null) {
                    impressions.put(item.getKey(), 1);
                }
            }
        }
    }

    public void recordClick(ListItem item) {
        if (item == null) {
            return;
        }

        synchronized (lock) {
            if (item instanceof AbstractNewsItem) {
                // 按 key 去重记录
                if (clicks.get(item.getKey()) == null) {
                    clicks.put(item.getKey(), 1);
                }
            }
        }
    }
}
