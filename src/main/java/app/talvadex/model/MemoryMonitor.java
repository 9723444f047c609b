/*
 * Exposes an eagerly created shared monitor that stores a DetectCallback listener set by
 * setListener. It also carries public lists, a lock object, counters and an enabled flag that
 * start out empty, zero or true.
 */
package app.talvadex.model;

import app.scanapi.DetectCallback;

import java.util.ArrayList;
import java.util.List;

public class MemoryMonitor {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    public static MemoryMonitor instance = new MemoryMonitor();
    public static MonitorThread monitorThread = null;
    public DetectCallback listener;
    public List<Object> entries = new ArrayList<>();
    public Object lock = new Object();
    public Boolean running = false;
    public long lastTime = 0;
    public int retryCount = 0;
    public List<Integer> pids = new ArrayList();
    public boolean enabled = true;

    public static MemoryMonitor getInstance() {
        return instance;
    }

    public void setListener(DetectCallback l) {
        this.listener = l;
    }

    private class MonitorThread extends Thread {
    }
}
