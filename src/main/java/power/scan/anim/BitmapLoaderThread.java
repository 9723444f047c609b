/*
 * Runs on its own thread and loads an icon for each package name in the layout's item list. Icons
 * whose width is off the density's expected size are shrunk. The finished list is posted through
 * the layout's handler, so BitmapListPoster hands it to the layout's scan animation on the
 * handler's thread.
 */
package power.scan.anim;

import android.graphics.Bitmap;

import app.screen.DensityUtil;

import com.special.base.application.BaseApplication;
import com.special.power.view.BatteryScanningLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Thread that loads application icons.
 */
public class BitmapLoaderThread extends Thread {

    public final BatteryScanningLayout layout;

    /**
     * Constructor.
     * @param threadName the thread name.
     */
    public BitmapLoaderThread(BatteryScanningLayout scanningLayout, String threadName) {
        super(threadName);
        this.layout = scanningLayout;
    }

    @Override
    public void run() {
        List<Bitmap> bitmaps = new ArrayList();
        // Get the device density
        int density = BaseApplication.getInstance().getResources().getDisplayMetrics().densityDpi;
        ListIterator iterator = BatteryScanningLayout.getItems(this.layout).listIterator();

        while (iterator.hasNext()) {
            String packageName = (String)iterator.next();
            Bitmap icon = BatteryScanningLayout.loadIconOf(this.layout, packageName);
            // Packages whose icon cannot be loaded are skipped, so the list can be shorter than
            // the item list.
            if (icon == null) {
                continue;
            }

            // scale icons whose width differs from the expected size
            final int mainIconSize = DensityUtil.getIconSize(density);
            // A width within 5 pixels of the expected size is kept unscaled.
            if (Math.abs(icon.getWidth() - mainIconSize) > 5) {
                // Above 480 dpi icons are shrunk to four fifths of the expected size, otherwise to
                // two thirds; with integer math an expected size of 144 gives 115 or 96.
                if (density > 480) {
                    icon = BatteryScanningLayout.scaleBitmapOf(this.layout, icon, mainIconSize * 4 / 5, mainIconSize * 4 / 5);
                } else {
                    icon = BatteryScanningLayout.scaleBitmapOf(this.layout, icon, mainIconSize * 2 / 3, mainIconSize * 2 / 3);
                }
                bitmaps.add(icon);
            } else {
                bitmaps.add(BatteryScanningLayout.loadIconOf(this.layout, packageName));
            }
        }
        // The list is built completely before it is posted, so the receiver never sees a partial
        // list.
        BatteryScanningLayout.getHandler(this.layout).post(new BitmapListPoster(this, bitmaps));
    }
}
