/*
 * Gives each detector thread its own result list. The list is created empty on first use and then
 * cleared and refilled by every batch that thread runs.
 */
package app.photo.scan;

import app.recovery.ui.PhotoScanner.ScanResult2;

import java.util.ArrayList;
import java.util.List;

public class FaceListLocal extends ThreadLocal<List<ScanResult2>> {
    public final FaceDetectorManager manager;

    public FaceListLocal(FaceDetectorManager faceDetectorManager) {
        this.manager = faceDetectorManager;
    }

    @Override
    public List<ScanResult2> initialValue() {
        return new ArrayList<>();
    }
}
