/*
 * Ends a recovery scan from face-detection events by stopping the scanner, flushing CacheRegistry
 * and resetting the scan flag to 0.
 */
package app.photo.scan;

import android.util.Log;

import app.recovery.ui.PhotoScanner.ScanResult2;

import java.util.List;

public class ScanCompleteListener implements FaceDetectorManager.DetectListener {
    public final RecoveryManager scanner;

    public ScanCompleteListener(RecoveryManager recoveryManager) {
        this.scanner = recoveryManager;
    }

    @Override
    public void onDetected(List<ScanResult2> list) {
        // Runs on a detector thread after each non-empty batch. It ends the scan only while
        // scanning and only once checkEnoughFiles agrees.
        if (scanner.isScanning() && RecoveryManager.checkEnoughFiles(scanner)) {
            Log.d("PhotoAdvanceScanner", "识别到8张符合的照片，结束！");
            scanner.stop();
            CacheRegistry.getInstance().flush();

            RecoveryManager.setScanFlag(0);
        }
    }

    @Override
    public void onError(Exception ex) {
    }

    @Override
    public void onStop() {
        // Called once the graceful shutdown completes, so the cleanup here is unconditional.
        Log.d("PhotoAdvanceScanner", "人脸识别结束");
        scanner.stop();
        CacheRegistry.getInstance().flush();
        RecoveryManager.setScanFlag(0);
    }

    @Override
    public void onBegin(List<ScanResult2> task) {
    }
}
