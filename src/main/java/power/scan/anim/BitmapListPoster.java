package power.scan.anim;

import com.special.power.view.BatteryScanningLayout;

import java.util.List;

/**
 * Runnable that hands the loaded application icons to the scanning layout.
 */
public class BitmapListPoster implements Runnable {

    public final BitmapLoaderThread thread;
    public final List bitmaps;

    public BitmapListPoster(BitmapLoaderThread bitmapLoaderThread, List icons) {
        this.thread = bitmapLoaderThread;
        this.bitmaps = icons;
    }

    @Override
    public void run() {
        BatteryScanningLayout.dispatchScanAnimation(thread.layout, bitmaps);
    }
}
