/*
 * Coordinates a photo scan and a face-detection pass that run together. Bit 4 of flags marks the
 * scan as running and bit 8 marks face detection; start sets both. Each stage's listener clears
 * its own bit when it ends and reports onStop only once flags reach zero. The timestamps record
 * the start, the end of the scan and the end of detection.
 */
package app.recovery.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import app.photo.scan.FaceDetectorManager;

import java.util.List;

public class PhotoSearchController {
    /**
     * Bit mask of the stages still running; 0 means idle.
     */
    public int flags;

    public PhotoScanner photoSearchManager;
    public FaceDetectorManager faceDetector;

    public long startTime = 0;
    public long endTime = 0;
    public long stopTime = 0;

    public interface ScanListener {
        void onStart();
        void onProgress(@NonNull List<PhotoScanner.ScanResult2> results, float progress);
        void onFacesDetected(List<PhotoScanner.ScanResult2> results);
        void onError(Exception e);

        void onStop();
    }

    /**
     * The face detector is created before the scan starts because the scan listener submits each
     * progress batch to it. Since flags is set to 12 just before, both stages are always started
     * here.
     */
    public void start(Context context, ScanListener listener) {
        startTime = System.currentTimeMillis();
        flags = 12;

        if (hasFaceDetect()) {
            faceDetector = new FaceDetectorManager(context);
            faceDetector.setListener(new FaceDetectListener(this, listener));
        }

        if (hasPhotoSearch()) {
            photoSearchManager = new PhotoScanner(context);
            photoSearchManager.startScan(new PhotoSearchListener(this, listener));
        }
    }

    public final boolean hasFlag(int flag) {
        return (flag & flags) != 0;
    }

    /**
     * Synchronized like isIdle so the two listeners can clear their bits without losing an update.
     * Returns the argument, not the remaining flags.
     */
    public final synchronized int clearFlags(int flag) {
        if (hasFlag(flag)) {
            flags &= ~flag;
        }
        return flag;
    }

    /**
     * Stops both stages but leaves flags untouched.
     */
    public void stop() {
        if (photoSearchManager != null) {
            photoSearchManager.stopScan();
        }

        if (faceDetector != null) {
            faceDetector.cancelAll();

        }
    }

    public boolean hasPhotoSearch(){
        return hasFlag(1<<2);
    }

    public boolean hasFaceDetect(){
        return hasFlag(1<<3);
    }

    public FaceDetectorManager getFaceDetector(){
        return faceDetector;
    }

    public final synchronized boolean isIdle() {
        return flags == 0;
    }
}
