/*
 * Receives the list the repository has loaded and posts it, wrapped in a ScanResultTask, to the
 * scan manager's main-looper handler so the adapter is updated there.
 */
package app.recovery.ui;

import app.recovery.scan.ListItem;

import java.util.List;

public class ListCallback implements app.recovery.scan.PhotoScanManager.ResultCallback<List<ListItem>> {
    final PhotoScanManager owner;

    public ListCallback(PhotoScanManager scanManager) {
        owner = scanManager;
    }

    @Override
    public void onResult(List<ListItem> list) {
        owner.getHandler().post(new ScanResultTask(ListCallback.this, list));

    }

}
