/*
 * Shared store, created lazily, for process lists, checked states, white and unwhite name lists,
 * and memory figures; getNames hands out copies of one name list.
 */
package app.talvadex.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserCheckStore {
    /**
     * volatile lets the double-checked getInstance publish a fully constructed instance to other
     * threads.
     */
    public static volatile UserCheckStore instance;
    public List<ProcessInfo> processes = null;
    public List<ProcessInfo> ignoredProcesses = null;
    public Map<String, Boolean> checkedStates = null;
    public Object lock = new Object();
    public List<String> whiteList = new ArrayList();
    public List<String> unwhiteList = new ArrayList();
    public long totalMemory = 0;
    public long availableMemory = 0;
    public long cacheTime = 0;
    public boolean dirty = false;

    public static UserCheckStore getInstance() {
        if (instance == null) {
            synchronized (UserCheckStore.class) {
                if (instance == null) {
                    instance = new UserCheckStore();
                }
            }
        }
        return instance;
    }

    /**
     * true selects unwhiteList and false selects whiteList. The copy is taken under that list's
     * own lock, so callers can iterate or change the result without touching the stored list;
     * writers must lock the same list for this to hold.
     */
    public List<String> getNames(boolean unwhite) {
        if (unwhite) {
            List<String> list = new ArrayList<>();
            synchronized (this.unwhiteList) {
                list.addAll(this.unwhiteList);
            }
            return list;
        }
        List<String> list = new ArrayList<>();
        synchronized (this.whiteList) {
            list.addAll(this.whiteList);
        }
        return list;
    }
}
