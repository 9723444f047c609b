/*
 * Filters each progress batch from a photo scan down to uncached results whose file age falls in
 * some FileAgeBuckets range. What remains goes to the scanner's face-detection task. Start, finish
 * and error events are ignored.
 */
package app.photo.scan;

import android.util.Log;

import androidx.annotation.NonNull;

import app.recovery.ui.PhotoScanner.ScanListener;
import app.recovery.ui.PhotoScanner.ScanResult2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ScanBatchListener implements ScanListener {
    public final RecoveryManager scanner;

    public ScanBatchListener(RecoveryManager scanner) {
        this.scanner = scanner;
    }


    @Override
    public void onProgress(@NonNull List<ScanResult2> list, float progress) {
        List<ScanResult2> temp = new ArrayList<>();
        for (ScanResult2 scanResult2 : list) {
            if (!scanResult2.isCached()) {
                temp.add(scanResult2);
            }
        }
        Iterator<ScanResult2> iterator = temp.iterator();
        while (iterator.hasNext()) {
            ScanResult2 file = iterator.next();
            if (file.getFile() == null) {
                iterator.remove();
                continue;
            }
            // Age is in milliseconds since the last modification. File.lastModified returns 0 for
            // a missing file, which makes the age the full current epoch time.
            long time = System.currentTimeMillis() - file.getFile().lastModified();
            if (!FileAgeBuckets.isInAnyAgeBucket(time)) {
                iterator.remove();
            }
        }
        if (!temp.isEmpty()) {
            for (ScanResult2 scanResult2 : temp) {
                Log.d("PhotoAdvanceScanner", new Date(scanResult2.getFile().lastModified()).toString());
            }
            Log.d("PhotoAdvanceScanner", "正在识别符合年份的照片 : " + temp.size() + "张");
            // Empty batches are never submitted, so submitDetection only receives at least one
            // file from here.
            RecoveryManager.getTask(scanner).submitDetection(temp);
        }
    }

    @Override
    public void onError(int errCode, String errorMsg) {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
