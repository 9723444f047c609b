/*
 * Runs one-time, size-dependent setup for the scan progress view on the first pre-draw pass where
 * the view has a nonzero size, then unregisters itself. It makes the view square by setting its
 * width to the measured height. It loads the halo and dot bitmaps, positions the shader matrix,
 * and builds an alpha-only mask bitmap with its canvas. It then computes the view, ring and dot
 * rectangles from the final size. Once the initialized flag is set, later passes skip straight to
 * unregistering.
 */
package app.view.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.alterel.wifi.R;
import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

import app.device.HardwareLayer;
import app.image.ImageLoaderHelper;
import app.screen.Logger;

/**
 * Sets up sizes, bitmaps and shaders of the view before it is drawn.
 */
public class ViewPreDrawSetup implements ViewTreeObserver.OnPreDrawListener {
    public final WiFiBoostScanProgressView view;
    /**
     * The observer this listener was registered on, kept so that removal targets the same
     * observer.
     */
    public final ViewTreeObserver observer;

    public ViewPreDrawSetup(WiFiBoostScanProgressView view, ViewTreeObserver observer) {
        this.view = view;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        if (!WiFiBoostScanProgressView.isInitialized(view)) {
            WiFiBoostScanProgressView.setViewHeight(view, view.getMeasuredHeight());
            WiFiBoostScanProgressView.setViewWidth(view, view.getMeasuredWidth());
            // not measured yet: keep the listener and try again on the next pass
            if (WiFiBoostScanProgressView.getViewHeight(view) <= 0 || WiFiBoostScanProgressView.getViewWidth(view) <= 0) {
                return true;
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The width is set to the measured height to make the view square: a measured 500x400
            // becomes 400 wide. With no layout params, the measured width is kept.
            if (layoutParams != null) {
                layoutParams.width = WiFiBoostScanProgressView.getViewHeight(view);
                view.setLayoutParams(layoutParams);
                WiFiBoostScanProgressView.setViewWidth(view, WiFiBoostScanProgressView.getViewHeight(view));
            }
            // These lines log the sizes, hardware acceleration, device model and avoid-list flag;
            // nothing below reads these results.
            Logger.log("WiFiBoostScanProgressView", "WiFiBoostScanProgressView.this.getMeasuredHeight() : " + view.getMeasuredHeight());
            Logger.log("WiFiBoostScanProgressView", "WiFiBoostScanProgressView.this.getHeight() : " + view.getHeight());
            Logger.log("WiFiBoostScanProgressView", "WiFiBoostScanProgressView.this.getMeasuredWidth() : " + view.getMeasuredWidth());
            Logger.log("WiFiBoostScanProgressView", "WiFiBoostScanProgressView.this.getWidth() : " + view.getWidth());
            Logger.log("WiFiBoostScanProgressView", "hardware acceleration : " + HardwareLayer.isHardwareAccelerated(view));
            Logger.log("WiFiBoostScanProgressView", "Build.MODEL : " + Build.MODEL);
            Logger.log("WiFiBoostScanProgressView", "isInAvoidList : " + WiFiBoostScanProgressView.isInAvoidList(view));
            WiFiBoostScanProgressView.initDrawing(view);
            // The halo is loaded at the halo size in both dimensions, so it is square.
            WiFiBoostScanProgressView.setHaloBitmap(view, WiFiBoostScanProgressView.loadScaledBitmap(view, R.drawable.wifi_scan_optimizer_face_outerhalo, WiFiBoostScanProgressView.getHaloSize(view), WiFiBoostScanProgressView.getHaloSize(view)));
            WiFiBoostScanProgressView.setHardwareAccelerated(view, HardwareLayer.isHardwareAccelerated(view));
            // The shader moves to the view's screen position only on accelerated pre-Lollipop
            // devices that are not in the avoid list, and only if shouldOffsetByScreenLocation
            // agrees. Otherwise it is translated by half the difference between width and height.
            if (WiFiBoostScanProgressView.isHardwareAccelerated(view) && !WiFiBoostScanProgressView.isInAvoidList(view) && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                int[] viewLocationOnScreen = {0, 0};
                view.getLocationOnScreen(viewLocationOnScreen);
                Logger.log("WiFiBoostScanProgressView", "viewLocationOnScreen[0] : " + viewLocationOnScreen[0]);
                Logger.log("WiFiBoostScanProgressView", "viewLocationOnScreen[1] : " + viewLocationOnScreen[1]);
                if (WiFiBoostScanProgressView.shouldOffsetByScreenLocation(view)) {
                    WiFiBoostScanProgressView.getShaderMatrix(view).setTranslate(viewLocationOnScreen[0], viewLocationOnScreen[1]);
                }
            } else if (WiFiBoostScanProgressView.getViewWidth(view) > WiFiBoostScanProgressView.getViewHeight(view)) {
                // Integer division: a width of 501 and a height of 400 give a dx of 50.
                float dx = (WiFiBoostScanProgressView.getViewWidth(view) - WiFiBoostScanProgressView.getViewHeight(view)) / 2;
                WiFiBoostScanProgressView.getShaderMatrix(view).setTranslate(dx, 0);
                Logger.log("WiFiBoostScanProgressView", "dx : " + dx);
            } else {
                // When the resize above ran, the width equals the height, so this branch is taken
                // and dy is 0.
                float dy = (WiFiBoostScanProgressView.getViewWidth(view) - WiFiBoostScanProgressView.getViewHeight(view)) / 2;
                WiFiBoostScanProgressView.getShaderMatrix(view).setTranslate(0, dy);
                Logger.log("WiFiBoostScanProgressView", "dy : " + dy);
            }
            WiFiBoostScanProgressView.setDotBitmap(view, ImageLoaderHelper.loadBitmap("drawable://" + R.drawable.wifi_scan_optimizer_dot,
                    2));
            // The shader is built after the matrix translation above, so it carries that offset;
            // CLAMP stretches the edge pixels beyond the bitmap instead of tiling.
            if (WiFiBoostScanProgressView.getShaderBitmap(view) != null) {
                BitmapShader dstMShader = new BitmapShader(WiFiBoostScanProgressView.getShaderBitmap(view), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                dstMShader.setLocalMatrix(WiFiBoostScanProgressView.getShaderMatrix(view));
                WiFiBoostScanProgressView.getShaderPaint(view).setShader(dstMShader);
            }
            // ALPHA_8 stores one alpha byte per pixel. The mask matches the view's final width and
            // height and is drawn into through the canvas created next.
            WiFiBoostScanProgressView.setMaskBitmap(view,
                    Bitmap.createBitmap(WiFiBoostScanProgressView.getViewWidth(view), WiFiBoostScanProgressView.getViewHeight(view), Bitmap.Config.ALPHA_8));
            WiFiBoostScanProgressView.setMaskCanvas(view, new Canvas(WiFiBoostScanProgressView.getMaskBitmap(view)));
            WiFiBoostScanProgressView.setInitialized(view, true);
            WiFiBoostScanProgressView.getViewBounds(view).left = 0;
            WiFiBoostScanProgressView.getViewBounds(view).top = 0;
            WiFiBoostScanProgressView.getViewBounds(view).right = WiFiBoostScanProgressView.getViewWidth(view);
            WiFiBoostScanProgressView.getViewBounds(view).bottom = WiFiBoostScanProgressView.getViewHeight(view);
            // The ring is a square centered in the view: a 400x400 view with an inset of 20 gives
            // a radius of 180 and ring bounds from 20,20 to 380,380.
            float radius = WiFiBoostScanProgressView.getViewWidth(view) / 2 - WiFiBoostScanProgressView.getRingInset(view);
            int centerX = WiFiBoostScanProgressView.getViewWidth(view) / 2;
            int centerY = WiFiBoostScanProgressView.getViewHeight(view) / 2;
            WiFiBoostScanProgressView.getRingBounds(view).left = centerX - radius;
            WiFiBoostScanProgressView.getRingBounds(view).top = centerY - radius;
            WiFiBoostScanProgressView.getRingBounds(view).right = centerX + radius;
            WiFiBoostScanProgressView.getRingBounds(view).bottom = centerY + radius;
            // The margin is 4.5% of the width, truncated to an int: a width of 400 gives 18.
            WiFiBoostScanProgressView.setDotMargin(view, (int) (WiFiBoostScanProgressView.getViewWidth(view) * 0.045f));
            // The dot bounds are a square whose side is the stroke width, centered horizontally: a
            // width of 400 and a stroke of 10 give left 195 and right 205. The top comes from the
            // view's dot top.
            float dotStrokeWidth = view.getResources().getDimension(R.dimen.wifi_speed_test_progress_dot_stroke_width);
            WiFiBoostScanProgressView.getDotBounds(view).left = WiFiBoostScanProgressView.getViewWidth(view) / 2 - dotStrokeWidth / 2;
            WiFiBoostScanProgressView.getDotBounds(view).top = WiFiBoostScanProgressView.getDotTop(view);
            WiFiBoostScanProgressView.getDotBounds(view).right = WiFiBoostScanProgressView.getDotBounds(view).left + dotStrokeWidth;
            WiFiBoostScanProgressView.getDotBounds(view).bottom = WiFiBoostScanProgressView.getDotBounds(view).top + dotStrokeWidth;
        }

        // Calling removeOnPreDrawListener on an observer that is no longer alive throws
        // IllegalStateException, so the captured observer is used only while it is alive.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
            return true;
        }

        // Otherwise the listener is removed from the view's current observer, which replaces the
        // dead one.
        final ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer != null) {
            observer.removeOnPreDrawListener(this);
        }

        // Every path returns true, so the current draw pass goes ahead.
        return true;
    }
}
