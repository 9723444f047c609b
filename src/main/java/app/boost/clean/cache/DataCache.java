/*
 * Process-wide cache of scan results keyed by an int type, shared through the static instance. A
 * producer calls setLoading(type, true), and later updateData stores the finished ScanTask, clears
 * the loading flag and wakes any listeners. Listeners added by addListener are one-shot: each is
 * called once on the next updateData for its type and then dropped. isReady delegates to the
 * stored task, so it is false when no task exists yet.
 */
package app.boost.clean.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataCache {

    public static DataCache instance = new DataCache();

    /**
     * Latest task per type; updateData with a null task leaves the previous entry in place.
     */
    public Map<Integer, ScanTask> tasks = new HashMap();
    /**
     * Absent entries read as false in isLoading.
     */
    public Map<Integer, Boolean> loadingFlags = new HashMap<>();

    public Map<Integer, List<DataListener>> listeners = new HashMap<>();

    public static DataCache getInstance() {
        return instance;
    }

    public interface DataListener {
        void onDataUpdate(Object obj);
    }

    /**
     * 数据是否准备好（即数据已经获取到）
     *
     * @return 准备好则返回true
     */
    public boolean isReady(int type) {
        ScanTask task = tasks.get(type);
        return task != null && task.isReady();
    }

    /**
     * 是否正在加载
     */
    public boolean isLoading(int type) {
        Boolean isLoading = loadingFlags.get(type);
        return isLoading != null ? isLoading : false;
    }

    public ScanTask getTask(int type) {
        return tasks.get(type);
    }

    /**
     * 数据获取完毕后，通知对应type的监听者，并清除监听者（一次性的）
     */
    public void updateData(int type, ScanTask task) {
        // Listeners are still notified with null and the loading flag is still cleared when the
        // task is null.
        if (task != null) {
            tasks.put(type, task);
        }
        setLoading(type, false);

        List<DataListener> listenerList = listeners.get(type);
        if (listenerList != null) {
            for (DataListener listener : listenerList) {
                if (listener != null) {
                    listener.onDataUpdate(task);
                }
            }
            // 发出通知后，清空该type下所有的监听者，等到下次addListener添加新的监听者
            listenerList.clear();
        }
    }

    public void setLoading(int type, boolean loading) {
        loadingFlags.put(type, loading);
    }

    /**
     * The list is created on first use for a type, so a listener added before any update waits for
     * the next updateData call.
     */
    public void addListener(int type, DataListener listener) {
        List<DataListener> listenerList = null;
        if (listeners.containsKey(type)) {
            listenerList = listeners.get(type);
        } else {
            listenerList = new ArrayList<>();
            listeners.put(type, listenerList);
        }

        if (listenerList != null) {
            listenerList.add(listener);
        }
    }

}
