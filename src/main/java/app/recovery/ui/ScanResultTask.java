/*
 * Applies a loaded list to the scan manager's adapter on the handler's thread, doing nothing once
 * the manager is released.
 */
package app.recovery.ui;

import app.recovery.scan.ListItem;

import java.util.List;

public class ScanResultTask implements Runnable{
    public ScanResultTask(ListCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    private final ListCallback callback;
    private final List list;

    @Override
    public void run() {
        if (!callback.owner.isRunning()){
            return;
        }
        List<ListItem> listItems = null;
        // A null or empty list shows the empty list only in state 2; any other state, such as 1
        // while still scanning, shows the scan hint instead.
        if (list == null || list.isEmpty()) {
            if (callback.owner.getState() == 2) {
                listItems = callback.owner.getProvider().buildEmptyList();
                AppLog.debug("song","扫描完成没有数据");
            } else {
                listItems = callback.owner.getProvider().buildScanHintList();
                AppLog.debug("song","展示loading11111");
            }
        }else{
            AppLog.debug("song","扫描有数据");
            listItems = callback.owner.getProvider().buildResultList(list);
        }

        callback.owner.getAdapterHelper().setItems(listItems);
    }
}
