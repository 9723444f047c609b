package app.download.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.download.model.DownloadItem;
import app.download.util.DebugLog;
import app.download.util.TaskExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps track of the items in the download list and notifies listeners of their changes.
 */
public class DownloadManager {
    
    public List<DownloadItem> downloads;
    public Handler handler;
    public Context context = null;
    /**
     * Copy-on-write, so notifyListeners iterates a snapshot and a listener may remove itself
     * inside onItemChanged.
     */
    public volatile List<DownloadListener2> listeners = new CopyOnWriteArrayList<DownloadListener2>();
    public DownloadObserver2 callback = null;
    public ListenerDispatcher notifier = new ListenerDispatcher();
    public HashMap<String, DownloadItem> apkDownloads = new HashMap<String, DownloadItem>();

    public static Context getContext(DownloadManager manager) {
        return manager.context;
    }

    public static List<DownloadItem> setDownloads(DownloadManager downloadManager, List<DownloadItem> downloads) {
        downloadManager.downloads = downloads;
        return downloads;
    }

    public static List<DownloadItem> getDownloads(DownloadManager downloadManager) {
        return downloadManager.downloads;
    }

    public static Handler getHandler(DownloadManager downloadManager) {
        return downloadManager.handler;
    }

    public static void refreshDownloads(DownloadManager downloadManager, List<DownloadItem> downloads) {
        downloadManager.processDownloadList(downloads);
    }
    
    
    /**
     * Initialize the download manager. The observer registration runs asynchronously.
     */
    public boolean init(final Context context) {
        // Returns true before the observer is registered, so the downloads snapshot can still be
        // null right after this.
        if (context == null) {
            return false;
        }
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        ObserverRegistrar registrar = new ObserverRegistrar(this);
        TaskExecutor.execute(registrar);
        return true;
    }

    /**
     * Removes a listener from update list.
     * If the listener is not in the list,return without any operation.
     */
    public synchronized void removeListener(DownloadListener2 listener) {
        if (listener == null || listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Forwards an update request to the notifier.
     */
    public void dispatchUpdate(String extra, DownloadFilter filter) {
        if (notifier == null) {
            return;
        }
        notifier.dispatchUpdate(extra, filter);
    }

    public final void dispatchItem(DownloadItem item) {
        if (notifier == null) {
            return;
        }
        notifier.dispatchItem(item);
    }

    /**
     * Adds a listener to update list.
     */
    public synchronized void addListener(DownloadListener2 listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void processDownloadList(List<DownloadItem> downloads) {
        for (DownloadItem item : downloads) {
            if (item == null) {
                continue;
            }
            // Only apk mime types touch apkDownloads, which is keyed by the item's uri string.
            // Items whose getStatus() is 2 are kept, any other value removes them, and
            // notifyApkStatus runs for each apk item.
            if ("application/vnd.android.package-archive".equalsIgnoreCase(item.mimeType)) {
                int status = item.getStatus();
                String apkid = item.getUriString();
                if (status == 2) {
                    apkDownloads.put(apkid, item);
                } else {
                    if (apkDownloads.containsKey(apkid)) {
                        apkDownloads.remove(apkid);
                    }
                }
                DebugLog.log("apkdl", "名字：" + item.getTitle() + " ----   " + item.getStatus() + "----" + apkDownloads.size
                        ());
                notifyApkStatus(apkid, apkDownloads);
            }
            
            // Every item, apk or not, goes to the listeners first and then to the dispatcher.
            notifyListeners(item);
            dispatchItem(item);
        }
    }

    /**
     * Notifies all the registered listeners with the download item changes.
     *
     * @param item the changed item
     */
    public synchronized void notifyListeners(DownloadItem item) {
        for (DownloadListener2 listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onItemChanged(item);
        }
    }
    
    /**
     * Sets the callback for apk download status changes.
     *
     * @param callback the callback
     */
    public void setStatusCallback(DownloadObserver2 callback) {
        // A null callback is ignored, so an existing callback cannot be cleared here.
        if (callback == null) {
            return;
        }
        this.callback = callback;
    }

    public final void notifyApkStatus(String apkid, HashMap<String, DownloadItem> downloads) {
        if (callback != null && apkid != null) {
            // One tracked entry calls onEntry with that remaining entry, several call onEntries,
            // and none calls onStart.
            if (downloads.size() == 1) {
                callback.onEntry(downloads.values().iterator().next());
            } else if (downloads.size() > 1) {
                callback.onEntries(downloads);
            } else {
                callback.onStart();
            }
        }
    }

}
