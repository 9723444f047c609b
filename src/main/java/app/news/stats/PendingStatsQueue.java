/*
 * A lazily created singleton that keeps four deduplicated string lists (ids, pages, tabs and urls)
 * and a running count, any of which may be written from any thread. Each add method locks only its
 * own list, so adds to different lists do not block each other.
 */
package app.news.stats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PendingStatsQueue {
    public static volatile PendingStatsQueue instance;
    public volatile int count = 0;
    public List<String> pendingIds = Collections.synchronizedList(new ArrayList<>());
    public List<String> pendingPages = Collections.synchronizedList(new ArrayList<>());
    public List<String> pendingTabs = Collections.synchronizedList(new ArrayList<>());
    public List<String> pendingUrls = Collections.synchronizedList(new ArrayList<>());

    /**
     * Uses double-checked locking: the volatile field makes the instance built inside the lock
     * visible to threads that skip the lock.
     */
    public static PendingStatsQueue getInstance() {
        if (instance == null) {
            synchronized (PendingStatsQueue.class) {
                if (instance == null) {
                    instance = new PendingStatsQueue();
                }
            }
        }
        return instance;
    }

    public void addPendingId(String id) {
        // The contains check and the add must share one lock. The synchronized-list wrapper alone
        // locks each call separately, so two threads could both add the same id.
        synchronized (this.pendingIds) {
            if (!this.pendingIds.contains(id)) {
                this.pendingIds.add(id);
            }
        }
    }

    public void addPendingTab(String tab) {
        synchronized (this.pendingTabs) {
            if (!this.pendingTabs.contains(tab)) {
                this.pendingTabs.add(tab);
            }
        }
    }

    public void addPendingUrl(String url) {
        synchronized (this.pendingUrls) {
            if (!this.pendingUrls.contains(url)) {
                this.pendingUrls.add(url);
            }
        }
    }

    public void addPendingPage(String page) {
        synchronized (this.pendingPages) {
            if (!this.pendingPages.contains(page)) {
                this.pendingPages.add(page);
            }
        }
    }

    /**
     * Synchronized because read-add-write on a volatile int is not atomic. For example, two
     * concurrent addCount(1) calls starting from 5 could both store 6.
     */
    public synchronized void addCount(int amount) {
        int total = this.count + amount;
        this.count = total;
    }
}
