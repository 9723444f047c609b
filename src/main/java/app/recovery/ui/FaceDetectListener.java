/*
 * Adapts face-detector callbacks to the controller's ScanListener. Detections and errors are
 * passed on as they arrive. When detection stops, it clears the controller's face-detect bit (8)
 * and reports the overall stop only if the scan bit is already cleared too, so onStop comes from
 * whichever stage ends last.
 */
package app.recovery.ui;

import app.photo.scan.FaceDetectorManager;

import java.util.List;

public class FaceDetectListener implements FaceDetectorManager.DetectListener {
    public final PhotoSearchController controller;
    public final PhotoSearchController.ScanListener listener;

    public FaceDetectListener(PhotoSearchController controller, PhotoSearchController.ScanListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onBegin(List<PhotoScanner.ScanResult2> originData) {

    }

    @Override
    public void onStop() {
        // stopTime records when face detection ended, next to the controller's start and end
        // times.
        controller.stopTime=System.currentTimeMillis();
        controller.clearFlags(8);
        if (controller.isIdle()&&listener!=null) {
            listener.onStop();
        }
        controller.stopTime = System.currentTimeMillis();
        AppLog.debug("FaceDetectorManager", "人脸识别结束");
    }

    @Override
    public void onDetected(List<PhotoScanner.ScanResult2> results) {
        if (listener != null) listener.onFacesDetected(results);
    }

    @Override
    public void onError(Exception e) {
        if (listener != null) listener.onError(e);
    }
}
