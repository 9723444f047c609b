/*
 * Receives the photo scanner's callbacks for PhotoSearchController and relays them to the outer
 * listener, feeding eligible results to the face detector along the way.
 */
package app.recovery.ui;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

// ==================== 扫图监听器 ====================
public class PhotoSearchListener implements PhotoScanner.ScanListener {
    public final PhotoSearchController controller;
    public final PhotoSearchController.ScanListener listener;

    public PhotoSearchListener(PhotoSearchController controller, PhotoSearchController.ScanListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) listener.onStart();
    }

    @Override
    public void onProgress(@NonNull List<PhotoScanner.ScanResult2> results, float progress) {

        // Only results that are neither cached nor GIF go to face detection, while the outer
        // listener still gets the full batch and the progress value.
        List<PhotoScanner.ScanResult2> list = new ArrayList<>();
        for (PhotoScanner.ScanResult2 scanResult2 : results) {
            if (!scanResult2.isCached()&&!scanResult2.isGif()){
                list.add(scanResult2);
            }
        }
        if (controller.getFaceDetector()!=null){
            controller.getFaceDetector().submitDetection(list);
        }

        if (listener != null) listener.onProgress(results, progress);
    }

    @Override
    public void onError(int code, String msg) {
        // The scanner's numeric code and message are packed into the text of one Exception.
        if (listener != null) listener.onError(new Exception("code=" + code + ", msg=" + msg));
    }

    @Override
    public void onFinish() {
        // Clears the scan bit (4). The stop is reported here only if face detection has already
        // cleared its bit; otherwise FaceDetectListener reports it.
        controller.clearFlags(4);
        if (controller.isIdle()&&listener!=null) {
            listener.onStop();
        }
        if (controller.getFaceDetector() != null) {

            // The face detector is shut down only after the scan has finished, so batches from
            // onProgress have already been submitted.
            controller.getFaceDetector().shutdownGracefully();
        }
        controller.endTime = System.currentTimeMillis();

        AppLog.debug("recovery", "mPhotoSearchManager onFinish");
    }
}
