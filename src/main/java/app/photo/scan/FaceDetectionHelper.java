/*
 * Reports whether an image file shows at least one face by running Android's FaceDetector on a
 * downsampled copy.
 */
package app.photo.scan;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import app.recovery.ui.BitmapLoader;

import java.io.File;

public class FaceDetectionHelper {
    public static boolean hasFace(File file, boolean accurate) {
        if (file == null || !file.exists()) {
            return false;
        }
        Bitmap bitmap = BitmapLoader.decodeSampledBitmap(file.getPath(), 400, 400);
        if(bitmap==null){
            return false;
        }
        // FaceDetector accepts only RGB_565 bitmaps, so any other configuration is reported as no
        // face rather than converted.
        if (bitmap.getConfig() != Bitmap.Config.RGB_565) {
            return false;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // FaceDetector 要求宽度为偶数
        if (w % 2 > 0) {
            w++;
            // An odd width is stretched by one pixel, so a bitmap 399 wide becomes 400 wide.
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
        }
        FaceDetector fd = new FaceDetector(w, h, 1);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        int faceCount = fd.findFaces(bitmap, faces);
        try {
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return faceCount > 0;
    }
}
