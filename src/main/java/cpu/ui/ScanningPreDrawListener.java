/*
 * Prepares a ScanningCpuView just before its first draw. It takes the size from the constructor
 * arguments or from measurement, then decodes and scales the scan bitmaps and fits their
 * rectangles into the view. It derives the scan line's top, height and bottom, stretches the view
 * to its parent's measured size and sets up its paints. The view's initialized flag guards this
 * work, so later pre-draw passes skip it. onPreDraw always returns true, so drawing is never
 * cancelled.
 */
package cpu.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ex.cpu.R;
import com.ex.cpu.ScanningCpuView;
import com.special.widgets.view.ScanningShieldView;

public class ScanningPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ScanningCpuView view;
    public final int height;
    public final int width;

    public ScanningPreDrawListener(ScanningCpuView view, int height, int width) {
        this.view = view;
        this.height = height;
        this.width = width;
    }

    /**
     * Returns null for resId -1 or on any exception. With a non-zero target size it decodes the
     * resource and scales it to exactly width by height. With a zero dimension it returns the
     * bitmap at its decoded size.
     */
    public final Bitmap decodeScaledBitmap(int resId, int width, int height) {
        if (resId == -1) {
            return null;
        }

        try {
            if (width != 0 && height != 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(view.getResources(), resId, options);
                options.inJustDecodeBounds = false;
                options.outWidth = width;
                options.outHeight = height;
                Bitmap temp = BitmapFactory.decodeResource(view.getResources(), resId, options);
                Bitmap resultBitmap = Bitmap.createScaledBitmap(temp, width, height, true);
                // createScaledBitmap can return the same object when no scaling is needed.
                // Recycling only a different object keeps the returned bitmap usable.
                if (resultBitmap != temp) {
                    temp.recycle();
                }
                return resultBitmap;
            } else {
                return BitmapFactory.decodeResource(view.getResources(), resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean onPreDraw() {
        if (!ScanningCpuView.isInitialized(view)) {
            // A size passed in is used only when both values are non-zero; otherwise the measured
            // size is used.
            if (height != 0 && width != 0) {
                ScanningCpuView.setViewHeight(view, height);
                ScanningCpuView.setViewWidth(view, width);
            } else {
                ScanningCpuView.setViewHeight(view, view.getMeasuredHeight());
                ScanningCpuView.setViewWidth(view, view.getMeasuredWidth());
            }
            // While layout has not yet given a positive size, setup is skipped and tried again on
            // the next pre-draw, and drawing still goes ahead.
            if (ScanningCpuView.getViewHeight(view) <= 0 || ScanningCpuView.getViewWidth(view) <= 0) {
                return true;
            }
            ScanningCpuView.setNormalBitmap(view, decodeScaledBitmap(R.drawable.cpu_scanning_normal, ScanningCpuView.getBitmapWidth(view), ScanningCpuView.getBitmapHeight(view)));
            ScanningCpuView.setEndBitmap(view, decodeScaledBitmap(R.drawable.cpu_scanning_end, ScanningCpuView.getBitmapWidth(view), ScanningCpuView.getBitmapHeight(view)));
            // The light bitmap is decoded at its own size (0, 0) and then replaced by its mirrored
            // copy.
            ScanningCpuView.setLightBitmap(view, decodeScaledBitmap(R.drawable.privacy_scanning_shield_light_left, 0, 0));
            ScanningCpuView.setLightBitmap(view, ScanningShieldView.mirrorBitmap(ScanningCpuView.getLightBitmap(view)));
            ScanningCpuView.setPhoneBitmap(view, decodeScaledBitmap(R.drawable.cpu_scanning_normal_phone, ScanningCpuView.getBitmapWidth(view), ScanningCpuView.getBitmapHeight(view)));
            ScanningCpuView.setViewRect(view, new Rect(0, 0, ScanningCpuView.getViewWidth(view), ScanningCpuView.getViewHeight(view)));
            ScanningCpuView.getViewRect(view).set(0, 0, ScanningCpuView.getViewWidth(view), ScanningCpuView.getViewHeight(view));
            if (ScanningCpuView.getNormalBitmap(view) != null) {
                ScanningCpuView.getNormalRect(view).set(0, 0, ScanningCpuView.getNormalBitmap(view).getWidth(), ScanningCpuView.getNormalBitmap(view).getHeight());
            }
            if (ScanningCpuView.getEndBitmap(view) != null) {
                ScanningCpuView.getEndRect(view).set(0, 0, ScanningCpuView.getEndBitmap(view).getWidth(), ScanningCpuView.getEndBitmap(view).getHeight());
            }
            if (ScanningCpuView.getPhoneBitmap(view) != null) {
                ScanningCpuView.getPhoneRect(view).set(0, 0, ScanningCpuView.getPhoneBitmap(view).getWidth(), ScanningCpuView.getPhoneBitmap(view).getHeight());
            }
            // The light rectangle spans the full view width but keeps the bitmap's own height.
            if (ScanningCpuView.getLightBitmap(view) != null) {
                ScanningCpuView.getLightRect(view).set(0, 0, ScanningCpuView.getViewWidth(view), ScanningCpuView.getLightBitmap(view).getHeight());
            }
            // fitRect fits the normal, end and phone rectangles into the view rectangle; the light
            // rectangle is left as set above.
            ScanningCpuView.fitRect(view, ScanningCpuView.getNormalRect(view), ScanningCpuView.getViewRect(view));
            ScanningCpuView.fitRect(view, ScanningCpuView.getEndRect(view), ScanningCpuView.getViewRect(view));
            ScanningCpuView.fitRect(view, ScanningCpuView.getPhoneRect(view), ScanningCpuView.getViewRect(view));
            // The scan span follows the fitted normal rectangle. For example, a fitted rectangle
            // from top 120 to bottom 520 gives scanTop 120, scanHeight 400 and scanBottom 520.
            ScanningCpuView.setScanTop(view, ScanningCpuView.getNormalRect(view).top);
            ScanningCpuView.setScanHeight(view, ScanningCpuView.getNormalRect(view).bottom - ScanningCpuView.getNormalRect(view).top);
            ScanningCpuView.setScanBottom(view, (float) (ScanningCpuView.getScanTop(view) + ScanningCpuView.getScanHeight(view)));
            // The parent must be a ViewGroup, as the cast requires; the view takes on its measured
            // width and height.
            ViewGroup.LayoutParams lpTemp = view.getLayoutParams();
            ViewGroup parent = (ViewGroup) view.getParent();
            lpTemp.width = parent.getMeasuredWidth();
            lpTemp.height = parent.getMeasuredHeight();
            view.setLayoutParams(lpTemp);
            ScanningCpuView.setInitialized(view, true);
            ScanningCpuView.getNormalPaint(view).setAntiAlias(true);
            // The end paint copies the normal paint's current settings, so this must come after
            // the anti-alias change to pick it up.
            ScanningCpuView.getEndPaint(view).set(ScanningCpuView.getNormalPaint(view));
            ScanningCpuView.getLinePaint(view).setAntiAlias(true);
            // The scan line is drawn with an opaque white, anti-aliased, 4-pixel stroke.
            ScanningCpuView.getLinePaint(view).setStrokeWidth(4);
            ScanningCpuView.getLinePaint(view).setColor(0xFFFFFFFF);
            ScanningCpuView.getLinePaint(view).setStyle(Paint.Style.FILL);
        }

        return true;
    }
}
