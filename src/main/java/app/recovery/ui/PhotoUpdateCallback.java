/*
 * Handles the repository's confirmation that a PhotoFile was removed: if the manager is still
 * running, it lowers foundCount under countLock, refreshes provider progress and mode, sends
 * messages 2006 and 2005, and schedules an immediate refresh.
 */
package app.recovery.ui;

import app.recovery.scan.PhotoFile;

public class PhotoUpdateCallback implements app.recovery.scan.PhotoScanManager.ResultCallback<PhotoFile> {
    public PhotoUpdateCallback(PhotoScanManager scanManager) {
        this.owner = scanManager;
    }

    private final PhotoScanManager owner;

    @Override
    public void onResult(PhotoFile fileResult) {
        if (!owner.isRunning()){
            return;
        }
        synchronized (owner.getCountLock()) {
            owner.decrementFoundCount();
        }
        owner.updateProvider();
        owner.getHandler().sendEmptyMessage(2006);
        owner.scheduleScan(0);
        owner.getHandler().sendEmptyMessage(2005);
    }
}
