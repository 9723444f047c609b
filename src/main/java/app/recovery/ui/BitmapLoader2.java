/*
 * Decodes image files into Bitmaps, downsampling by a pixel budget and retrying with larger sample
 * sizes after OutOfMemoryError, and keeps a byte-sized Bitmap cache per instance. decodeSampled
 * reads the image bounds, gets a sample size from calculateSampleSize (which rounds the raw ratio
 * from computeSampleRatio), then decodes through decodeFile, which opens the file itself and
 * decodes from its descriptor. The instance also holds the context and a Handler bound to the main
 * looper.
 */
package app.recovery.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.LruCache;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

public class BitmapLoader2 {

    public BitmapLoader2(Context context) {
        this.context = context;
        // Budget is a sixteenth of the maximum heap in bytes, matching ImageCache.sizeOf, which
        // counts bitmap bytes; for example a 256 MB heap gives a 16 MB cache.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 16);
        cache = new ImageCache(this, cacheSize);
    }

    /**
     * 按请求的像素数采样解码图片，内存不足时逐步增大采样比例重试
     */
    @SuppressLint("NewApi")
    public static Bitmap decodeSampled(String path, boolean usePurgeable, int requestWidth, int requestHeight) {
        // Null or empty paths return null before any file is touched.
        if (path == null || path.length() <= 0) {
            return null;
        }
        // With usePurgeable false a full-size decode is tried first and its result is returned
        // directly, including null for an unreadable file; only an OutOfMemoryError falls through
        // to the sampled path.
        if (!usePurgeable) {
            try {
                return BitmapLoader2.decodeFile(path, null);
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();

        opts.inJustDecodeBounds = true;

        Bitmap bmp;
        try {
            // 获取宽、高信息，这里不进行压缩。
            opts.inJustDecodeBounds = true;
            // In bounds-only mode the decoder fills outWidth and outHeight without allocating
            // pixels.
            BitmapFactory.decodeFile(path, opts);

            int reqSize = requestHeight * requestWidth;

            // A width or height of -1 means the header could not be read, so there is nothing to
            // sample.
            if (opts.mCancel || opts.outWidth == -1 || opts.outHeight == -1) {
                return null;
            }

            // Passing -1 as the edge limit makes only the pixel budget count; e.g. a 4000x3000
            // image with a 480x800 request gives ratio ceil(sqrt(12000000/384000)) = 6, rounded up
            // to 8.
            opts.inSampleSize = calculateSampleSize(opts, -1, reqSize);
            opts.inJustDecodeBounds = false;
            // Density scaling is turned off so the output size follows inSampleSize alone.
            opts.inScaled = false;
            bmp = BitmapLoader2.decodeFile(path, opts);
        } catch (OutOfMemoryError e) {
            // Each OutOfMemoryError bumps the sample size by one and retries, at most twice (e.g.
            // 8, then 9, then 10); a third failure requests GC and returns null.
            try {
                ++opts.inSampleSize;
                opts.inJustDecodeBounds = false;
                bmp = BitmapLoader2.decodeFile(path, opts);
            } catch (OutOfMemoryError e2) {
                try {
                    ++opts.inSampleSize;
                    opts.inJustDecodeBounds = false;
                    bmp = BitmapLoader2.decodeFile(path, opts);
                } catch (OutOfMemoryError e3) {
                    System.gc();
                    return null;
                }
            }
        }
        return bmp;
    }

    // 采样比例不超过8时取整为2的幂，否则取整为8的倍数
    public static int calculateSampleSize(BitmapFactory.Options options,
                                          int maximumBitmapSize, int maximumPixels) {
        // Ratios up to 8 round up to the next power of two (3 gives 4, 8 gives 8); larger ones
        // round up to a multiple of 8 (13 gives 16, 17 gives 24).
        int s = computeSampleRatio(options, maximumBitmapSize, maximumPixels);
        int s2 = 1;
        if (s <= 8) {
            for (; s2 < s; s2 <<= 1) ;
        } else {
            s2 = 8 * ((s + 7) / 8);
        }
        return s2;
    }

    public static int computeSampleRatio(BitmapFactory.Options options,
                                         int maximumBitmapSize, int maximumPixels) {
        final double w = options.outWidth;
        final double h = options.outHeight;

        // Pixel-based ratio: the square root of image pixels over the budget, rounded up; -1
        // disables it and yields 1.
        int maximum = (maximumPixels == -1)
                ? 1 : (int) Math.ceil(Math.sqrt(w * h / maximumPixels));

        // Edge-based ratio uses the smaller of the two floored edge quotients, e.g. 4000x3000 with
        // limit 1000 gives 3; -1 disables it and yields 128.
        int maximum2 = (maximumBitmapSize == -1)
                ? 128 : (int) Math.min(Math.floor(w / maximumBitmapSize),
                Math.floor(h / maximumBitmapSize));

        // When an edge limit is given the larger ratio wins; without one the pixel ratio is
        // returned, and with both limits off the result is 1.
        if (maximum2 < maximum) {
            return maximum;
        }

        return (maximumPixels == -1 && maximumBitmapSize == -1) ? 1
                : (maximumBitmapSize == -1) ? maximum : maximum2;
    }

    /**
     * 通过文件描述符解码图片，opts为空时按原图解码
     */
    public static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
        // Returns null when the file cannot be opened or read; the stream is closed in every path
        // by the finally block.
        Bitmap bm = null;
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(pathName);
            // Null options mean a full-size decode with default settings.
            if (null == opts) {
                bm = BitmapFactory.decodeFileDescriptor(fs.getFD());
            } else {
                bm = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, opts);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fs) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    public final int sampleRatio = 2;
    public Context context;
    public ExecutorService executor = null;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public LruCache<String, Bitmap> cache;
}
