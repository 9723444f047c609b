/*
 * Decodes an image file into a Bitmap scaled down to roughly a target pixel count.
 * decodeSampledBitmap first reads only the image bounds, then asks roundSampleSize, which wraps
 * computeSampleSize, for a sample factor. It then decodes through decodeFile, which opens the file
 * itself and passes its descriptor to BitmapFactory. If the decode runs out of memory, the factor
 * is raised by one up to two more times before the method gives up with null.
 */
package app.recovery.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class BitmapLoader {
    /**
     * Returns null for a null or empty path, for a header that cannot be read, or after a third
     * out-of-memory failure; pixels are requested as RGB_565.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int dstWidth, int dstHeight) {
        Bitmap dst = null;
        if (pathName != null && pathName.length() > 0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try {
                opts.inJustDecodeBounds = true;
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                BitmapFactory.decodeFile(pathName, opts);
                // outWidth and outHeight stay -1 when the bounds pass could not parse the file, so
                // that case ends here without a full decode.
                if (!opts.mCancel && opts.outWidth != -1 && opts.outHeight != -1) {
                    // Only the pixel budget dstWidth*dstHeight limits the size; the -1 turns off
                    // the side-length limit.
                    opts.inSampleSize = roundSampleSize(opts, -1, dstWidth * dstHeight);
                    opts.inJustDecodeBounds = false;
                    opts.inScaled = false;
                    opts.inMutable = false;
                    dst = decodeFile(pathName, opts);
                    return dst;
                } else {
                    return null;
                }
            } catch (OutOfMemoryError firstError) {
                // 内存不足时逐步增大采样率重试
                try {
                    // Each retry adds one to the sample factor, e.g. 4 becomes 5 and then 6,
                    // giving up detail to save memory.
                    ++opts.inSampleSize;
                    opts.inJustDecodeBounds = false;
                    dst = decodeFile(pathName, opts);
                } catch (OutOfMemoryError secondError) {
                    try {
                        ++opts.inSampleSize;
                        opts.inJustDecodeBounds = false;
                        dst = decodeFile(pathName, opts);
                    } catch (OutOfMemoryError thirdError) {
                        System.gc();
                        return null;
                    }
                }
                return dst;
            }
        } else {
            return null;
        }
    }

    /**
     * Gives the factor that brings width*height down to maxNumOfPixels; -1 means no limit for
     * either argument. Example: a 4000x3000 image with a 750000 pixel budget gives
     * floor(sqrt(12000000/750000)) = 4, and with minSideLength -1 that 4 is returned. An image
     * already under budget gives 0.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = (double)options.outWidth;
        double h = (double)options.outHeight;
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int)Math.floor(Math.sqrt(w * h / (double)maxNumOfPixels));
        // With no side limit the upper bound is fixed at 128, so it only matters when lowerBound
        // is larger than that.
        int upperBound = minSideLength == -1 ? 128 : (int)Math.min(Math.floor(w / (double)minSideLength), Math.floor(h / (double)minSideLength));
        if(upperBound < lowerBound) {
            return lowerBound;
        } else if(maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        } else {
            return minSideLength == -1? lowerBound:upperBound;
        }
    }

    /**
     * Rounds up to a power of two up to 8 and to a multiple of 8 above that: 3 becomes 4, 5
     * becomes 8, 10 becomes 16. A computed 0 comes out as 1 because the loop starts at 1.
     */
    public static int roundSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if(initialSize <= 8) {
            for (roundedSize = 1; roundedSize < initialSize; roundedSize <<= 1) {
                ;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * A null opts decodes with default settings. A missing or unreadable file prints its stack
     * trace and yields null, and the stream is closed on every path.
     */
    public static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
        Bitmap btp = null;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(pathName);
            if (opts == null) {
                btp = BitmapFactory.decodeFileDescriptor(stream.getFD());
            } else {
                btp = BitmapFactory.decodeFileDescriptor(stream.getFD(), null, opts);
            }
        } catch (FileNotFoundException notFound) {
            notFound.printStackTrace();
        } catch (IOException readError) {
            readError.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }
        return btp;
    }

}
