package app.screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The decode options the scan screens share: 8888 colour, no density scaling.
 */
public class BitmapOptionsInit {

    public static void init(BitmapFactory.Options options) {
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inScaled = false;
    }

    public static void initOptions(BitmapFactory.Options options) {
        init(options);
    }
}
