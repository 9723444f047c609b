package app.download.core;

import app.download.model.DownloadItem;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The tasks a caller handed to the manager, each once, in order.
 */
public class TaskSet {

    public final Set<DownloadItem> tasks = new LinkedHashSet<DownloadItem>();

    public synchronized boolean add(DownloadItem task) {
        return task != null && tasks.add(task);
    }
}
