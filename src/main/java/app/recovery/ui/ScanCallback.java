/*
 * Turns PhotoSearchController events into PhotoScanManager state changes, stored results and
 * refresh requests; each handler returns at once after the manager is released.
 */
package app.recovery.ui;

import androidx.annotation.NonNull;

import java.util.List;

public class ScanCallback  implements PhotoSearchController.ScanListener{
    private final PhotoScanManager manager;

    public ScanCallback(PhotoScanManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(Exception e) {
        if (!manager.isRunning()){
            return;
        }
        // State 3 makes dispatchState show the error list on the immediate refresh below.
        manager.state=3;
        manager.getHandler().sendEmptyMessage(2005);
        manager.scheduleScan(0);
        AppLog.debug("FaceDetectorManager",e.getMessage());
    }

    @Override
    public void onStart() {
        if (!manager.isRunning()){
            return;
        }
        manager.state=1;
        manager.postUpdate();
        manager.scheduleScan(0);
        manager.getHandler().sendEmptyMessage(2005);
    }

    @Override
    public void onStop() {
        if (!manager.isRunning()){
            return;
        }
        // State 2 lets ScanResultTask show the empty list, not the scan hint, when nothing was
        // stored.
        manager.state=2;
        manager.postUpdate();
        manager.getHandler().sendEmptyMessage(2005);
        manager.scheduleScan(0);
    }

    @Override
    public void onProgress(@NonNull List<PhotoScanner.ScanResult2> results, float progress) {
        if (!manager.isRunning()){
            return;
        }
        manager.state=1;

        manager.addRecoveredItems(results);
        manager.postUpdate();
        // Refreshes within 200 ms until 30 photos are found, then through 3000 ms delays; queued
        // refreshes keep their time, so the first 3000 ms request sets the pace.
        if(manager.getFoundCount()<30){
            manager.scheduleScan(200);
        }else{
            manager.scheduleScan(3000);
        }
    }

    @Override
    public void onFacesDetected(List<PhotoScanner.ScanResult2> facesDetected) {
        if (!manager.isRunning()){
            return;
        }
        manager.addPhotoItems(facesDetected);
        manager.postUpdate();
        // Face results refresh at once until there are 30 matches, then through a 3000 ms delay.
        if(manager.getMatchCount()<30){
            manager.scheduleScan(0);
        }else{
            manager.scheduleScan(3000);
        }
        AppLog.debug("FaceDetectorManager","人物照片数量："+facesDetected.size());

    }
}
