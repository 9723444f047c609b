/*
 * Per-thread bounds-only decode options. Decoding fills in dimensions without allocating pixels,
 * and threads never share the mutable object.
 */
package app.photo.scan;

import android.graphics.BitmapFactory;

public final class BitmapOptionsLocal extends ThreadLocal<BitmapFactory.Options> {
    @Override
    public BitmapFactory.Options initialValue() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }
}
