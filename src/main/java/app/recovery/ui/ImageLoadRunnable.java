package app.recovery.ui;

import java.io.File;

/**
 * 单目录扫描任务
 */
public class ImageLoadRunnable implements Runnable {

    public final PhotoScanner engine;
    public final File file;
    public final PhotoScanner.ListenerWrapper callback;

    public ImageLoadRunnable(PhotoScanner engine, File dir, PhotoScanner.ListenerWrapper listener) {
        this.engine = engine;
        this.file = dir;
        this.callback = listener;
    }

    @Override
    public void run() {
        // Scans only the one directory given; all scanning logic is in
        // PhotoScanner.scanDirectory.
        this.engine.scanDirectory(this.file, this.callback);
    }
}
