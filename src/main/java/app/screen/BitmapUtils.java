package app.screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image scaled down (by a power of two) so that its longer side is near maxSize.
 */
public class BitmapUtils {

    public static Bitmap decodeSampledBitmap(File file, int maxSize) {
        try (InputStream in = new FileInputStream(file)) {
            return decodeSampledBitmap(in, maxSize);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap decodeSampledBitmap(InputStream in, int maxSize) {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            byte[] data = buf.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException | OutOfMemoryError e) {
            return null;
        }
    }
}
