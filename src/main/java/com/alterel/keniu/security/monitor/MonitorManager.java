package com.alterel.keniu.security.monitor;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's in-process event bus: listeners register for a type with a priority and get each
 * event of that type, higher priorities first, on the thread that notifies.
 */
public class MonitorManager {

    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_UPDATE_TASK = 2;
    public static final int TYPE_VERSIONS = 3;

    public interface PackageEventListener {
        int onMonitorEvent(int type, Object subject, Object param);
    }

    private static final class Entry {
        final int type;
        final PackageEventListener listener;
        final int priority;

        Entry(int type, PackageEventListener listener, int priority) {
            this.type = type;
            this.listener = listener;
            this.priority = priority;
        }
    }

    private static final MonitorManager INSTANCE = new MonitorManager();

    private final List<Entry> entries = new ArrayList<Entry>();

    public static MonitorManager getInstance() {
        return INSTANCE;
    }

    public void addListener(int type, PackageEventListener listener, int priority) {
        synchronized (entries) {
            int i = 0;
            while (i < entries.size() && entries.get(i).priority >= priority) {
                i++;
            }
            entries.add(i, new Entry(type, listener, priority));
        }
    }

    public void notifyListeners(int type, Object subject, Object param) {
        List<Entry> copy;
        synchronized (entries) {
            copy = new ArrayList<Entry>(entries);
        }
        for (Entry e : copy) {
            if (e.type == type) {
                e.listener.onMonitorEvent(type, subject, param);
            }
        }
    }
}
