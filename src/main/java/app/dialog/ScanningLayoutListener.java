/*
 * Configures a ScanningView once, just before it is first drawn. It works out the shield size,
 * either from caller values or from screen-width buckets, and falls back to the measured size. It
 * then decodes the bitmaps and lays out centered rects for shield, mask and icons. It places the
 * text, resizes the layout params and sets up the paints. All results are written back through
 * ScanningView's static accessors. When there are several texts, a timer task gets a reference to
 * this listener so it can cycle them.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.alterel.wifi.R;
import com.special.wifi.antivirus.ui.ScanningView;

import app.base.util.device.CacheKeys;
import app.screen.DensityUtil;
import app.screen.Logger;
import app.screen.ScreenUtils;

import java.util.Timer;

public class ScanningLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    public final ScanningView scanView;
    public final int firstBitmapResId;
    public final int secondBitmapResId;
    /**
     * Zero for width or height means the caller gave no size and onPreDraw picks one itself.
     */
    public final int callerWidth;
    public final int callerHeight;

    public ScanningLayoutListener(ScanningView scanView, int callerHeight, int callerWidth, int firstBitmapResId, int secondBitmapResId) {
        this.scanView = scanView;
        this.callerHeight = callerHeight;
        this.callerWidth = callerWidth;
        this.firstBitmapResId = firstBitmapResId;
        this.secondBitmapResId = secondBitmapResId;
    }

    // Decodes a drawable resource; a non-zero width scales it keeping the aspect ratio.
    public final Bitmap decodeBitmap(int resId, int width) {
        // A resource id of -1 means no bitmap, so callers get null and must handle it.
        if (resId == -1) {
            return null;
        }

        if (width == 0) {
            return BitmapFactory.decodeResource(this.scanView.getResources(), resId);
        }

        // The bounds-only decode reads the image's pixel size without allocating it, and that
        // gives the aspect ratio. Example: a 400x300 image asked at width 200 gives ratio 0.75 and
        // a 200x150 bitmap.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(this.scanView.getResources(), resId, options);
            float height = ((float) options.outHeight) * 1.0f;
            float heightToWidth = height / ((float) options.outWidth);
            options.inJustDecodeBounds = false;
            Bitmap fullBitmap = BitmapFactory.decodeResource(this.scanView.getResources(), resId);
            Bitmap scaledBitmap = Bitmap
                    .createScaledBitmap(fullBitmap, width, (int) (width * heightToWidth), true);
            // createScaledBitmap may return the source itself when no scaling is needed, so the
            // full bitmap is recycled only when a new one was made.
            if (scaledBitmap != fullBitmap) {
                fullBitmap.recycle();
            }
            return scaledBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Sets up sizes, bitmaps, rects and paints of the view once, before its first draw.
    @Override
    public boolean onPreDraw() {
        // Runs on every pre-draw but only does work until the layout-ready flag is set. The flag
        // is set only when both shield sizes end up positive, so a zero-size view is retried on
        // later frames.
        if (!ScanningView.isLayoutReady(scanView)) {
            boolean setByCaller = true;
            // A non-zero caller height means the caller's height and width are used as given. Only
            // the padding follows screen width, and screens wider than 480 keep their current
            // padding.
            if (this.callerHeight != 0) {
                ScanningView.setShieldHeight(scanView, this.callerHeight);
                ScanningView.setShieldWidth(scanView, this.callerWidth);
                if (ScreenUtils.getScreenWidth(scanView.getContext()) <= 240) {
                    ScanningView.setShieldPadding(scanView, 70);
                } else if (ScreenUtils.getScreenWidth(scanView.getContext()) <= 320) {
                    ScanningView.setShieldPadding(scanView, 120);
                } else if (ScreenUtils.getScreenWidth(scanView.getContext()) <= 480) {
                    ScanningView.setShieldPadding(scanView, 210);
                }
                Logger.log(ScanningView.getLogTag(), "ShieldViewHeight Set By Caller : " + ScanningView.getShieldHeight(scanView));
            } else {
                setByCaller = false;
                Logger.log(ScanningView.getLogTag(), "Density ：" + CacheKeys.getDensity(scanView.getContext()) + " Sreen ：  " + ScreenUtils.getScreenWidth(scanView.getContext()) + " x " + ScreenUtils.getScreenHeight(scanView.getContext()));
                // With no caller size, only the height is picked, in dp by screen-width bucket,
                // and then reduced by 30 px. Example: a 320-wide screen gets dp2px(240) minus 30.
                // The width is left to the measured-width fallback below.
                if (ScreenUtils.getScreenWidth(scanView.getContext()) <= 240) {
                    ScanningView.setShieldHeight(scanView, DensityUtil.dp2px(scanView.getContext(), 215.0f));
                    ScanningView.setShieldPadding(scanView, 90);
                } else if (ScreenUtils.getScreenWidth(scanView.getContext()) <= 320) {
                    ScanningView.setShieldHeight(scanView, DensityUtil.dp2px(scanView.getContext(), 240.0f));
                } else if (ScreenUtils.getScreenWidth(scanView.getContext()) <= 480) {
                    ScanningView.setShieldHeight(scanView, DensityUtil.dp2px(scanView.getContext(), 284.0f));
                } else if (ScreenUtils.getScreenWidth(scanView.getContext()) < 800) {
                    ScanningView.setShieldHeight(scanView, DensityUtil.dp2px(scanView.getContext(), 320.0f));
                } else {
                    ScanningView.setShieldHeight(scanView, DensityUtil.dp2px(scanView.getContext(), 550.0f));
                }
                ScanningView.setShieldHeight(scanView, ScanningView.getShieldHeight(scanView) - 30);
            }
            // Any dimension still zero takes the view's measured size.
            if (ScanningView.getShieldHeight(scanView) == 0) {
                ScanningView.setShieldHeight(scanView, scanView.getMeasuredHeight());
            }
            if (ScanningView.getShieldWidth(scanView) == 0) {
                ScanningView.setShieldWidth(scanView, scanView.getMeasuredWidth());
            }
            Logger.log(ScanningView.getLogTag(), "AutoConfig " + setByCaller + " 高度: " + ScanningView.getShieldHeight(scanView) + " 宽度：" + ScanningView.getShieldWidth(scanView));
            if (ScanningView.getShieldHeight(scanView) > 0 && ScanningView.getShieldWidth(scanView) > 0) {
                // Both scan bitmaps are scaled to the view's scaled bitmap width, so they keep
                // their own aspect ratios at a common width.
                ScanningView.setFirstBitmap(scanView, decodeBitmap(this.firstBitmapResId, ScanningView.getScaledBitmapWidth(scanView)));
                ScanningView.setSecondBitmap(scanView, decodeBitmap(this.secondBitmapResId, ScanningView.getScaledBitmapWidth(scanView)));
                // A view uses either the indicator drawable or the light bitmap, never both. The
                // light bitmap is decoded at full size and then passed through buildLightBitmap.
                if (ScanningView.useIndicatorDrawable(scanView)) {
                    ScanningView.setIndicatorDrawable(scanView, scanView.getResources().getDrawable(R.drawable.wifi_scan_help_intl_download_scanindicator));
                } else {
                    ScanningView.setLightBitmap(scanView, decodeBitmap(R.drawable.wifi_scan_help_privacy_scanning_shield_light_left, 0));
                    ScanningView.setLightBitmap(scanView, ScanningView.buildLightBitmap(ScanningView.getLightBitmap(scanView)));
                }
                // The mask drawable is picked by the square-mask setting and decoded unscaled.
                ScanningView.setMaskBitmap(scanView, decodeBitmap(ScanningView.isSquareMask(scanView) ? R.drawable.wifi_scan_help_intl_private_browser_scan_mask_sq : R.drawable.wifi_scan_help_intl_private_browser_scanning_mask, 0));
                ScanningView.setViewRect(scanView, new Rect(0, 0, ScanningView.getShieldWidth(scanView), ScanningView.getShieldHeight(scanView)));
                ScanningView.getBoundsRect(scanView).set(0, 0, ScanningView.getShieldWidth(scanView), ScanningView.getShieldHeight(scanView));
                // The shield rect takes the shield bitmap's own size when one exists, otherwise
                // the full shield size. It is later centered within the bounds.
                if (ScanningView.getShieldBitmap(scanView) != null) {
                    ScanningView.getShieldRect(scanView).set(0, 0, ScanningView.getShieldBitmap(scanView).getWidth(), ScanningView.getShieldBitmap(scanView).getHeight());
                } else {
                    ScanningView.getShieldRect(scanView).set(0, 0, ScanningView.getShieldWidth(scanView), ScanningView.getShieldHeight(scanView));
                }
                // A mask that does not fit the bounds keeps its bitmap size. A fitting mask spans
                // the whole bounds.
                if (!ScanningView.isMaskFitBounds(scanView)) {
                    ScanningView.getMaskRect(scanView).set(0, 0, ScanningView.getMaskBitmap(scanView).getWidth(), ScanningView.getMaskBitmap(scanView).getHeight());
                } else {
                    ScanningView.getMaskRect(scanView).set(0, 0, ScanningView.getBoundsRect(scanView).width(), ScanningView.getBoundsRect(scanView).height());
                }
                // Icon rects are fixed squares of 60 dp and 70 dp, centered like the shield and
                // mask.
                int smallIconSize = DensityUtil.dp2px(scanView.getContext(), 60.0f);
                ScanningView.getSmallIconRect(scanView).set(0, 0, smallIconSize, smallIconSize);
                int largeIconSize = DensityUtil.dp2px(scanView.getContext(), 70.0f);
                ScanningView.getLargeIconRect(scanView).set(0, 0, largeIconSize, largeIconSize);
                ScanningView.centerRect(scanView, ScanningView.getShieldRect(scanView), ScanningView.getBoundsRect(scanView));
                ScanningView.centerRect(scanView, ScanningView.getMaskRect(scanView), ScanningView.getBoundsRect(scanView));
                ScanningView.centerRect(scanView, ScanningView.getSmallIconRect(scanView), ScanningView.getBoundsRect(scanView));
                ScanningView.centerRect(scanView, ScanningView.getLargeIconRect(scanView), ScanningView.getBoundsRect(scanView));
                // With several text ids, the first text shows now and a timer task cycles the
                // rest. Its period is the longer of the two scan animations' duration hints split
                // evenly. Example: 3000 ms over 3 ids gives 1000 ms per text. Timer rejects a
                // period of zero, so the hint must be at least the id count.
                if (ScanningView.getTextResIds(scanView) != null && ScanningView.getTextResIds(scanView).length > 0) {
                    scanView.scanText = scanView.getContext().getResources().getString(ScanningView.getTextResIds(scanView)[0]);
                    long computeDurationHint;
                    if (ScanningView.getScanAnimation(scanView).computeDurationHint() > ScanningView.getHalfScanAnimation(scanView).computeDurationHint()) {
                        computeDurationHint = ScanningView.getScanAnimation(scanView).computeDurationHint();
                    } else {
                        computeDurationHint = ScanningView.getHalfScanAnimation(scanView).computeDurationHint();
                    }
                    ScanningView.setTextTimer(scanView, new Timer("TextChangerTimer"));
                    ScanningView.getTextTimer(scanView).schedule(new ScanTextTask(this), 0, computeDurationHint / ((long) ScanningView.getTextResIds(scanView).length));
                } else if (scanView.scanText == null) {
                    scanView.scanText = ScanningView.getTextResId(scanView) != 0 ? scanView.getContext().getResources().getString(ScanningView.getTextResId(scanView)) : "";
                }
                ScanningView.getTextPaint(scanView).setTextSize(DensityUtil.sp2px(scanView.getContext(), 16.0f));
                ScanningView.getTextPaint(scanView).setColor(Color.WHITE);
                // The text baseline sits 29 dp below the shield rect's bottom. This runs after
                // centering so it follows the final shield position.
                ScanningView.setTextY(scanView, DensityUtil.dp2px(scanView.getContext(), 29.0f) + ScanningView.getShieldRect(scanView).bottom);
                // Horizontally centers the measured text over the shield rect. Example: left 40,
                // width 400, text 120 gives x = 40 + 140 = 180.
                scanView.textX = ScanningView.getShieldRect(scanView).left + ((ScanningView.getShieldRect(scanView).width() - ScanningView.getTextPaint(scanView).measureText(scanView.scanText, 0, scanView.scanText.length())) / 2.0f);
                if (!ScanningView.useIndicatorDrawable(scanView)) {
                    // With the light bitmap, the light rect spans the shield width at the bitmap's
                    // height. With the indicator, it has the drawable's intrinsic width at the
                    // full shield height.
                    ScanningView.getLightRect(scanView).set(0, 0, ScanningView.getShieldWidth(scanView), ScanningView.getLightBitmap(scanView).getHeight());
                } else {
                    ScanningView.getLightRect(scanView).set(0, 0, ScanningView.getIndicatorDrawable(scanView).getIntrinsicWidth(), ScanningView.getShieldHeight(scanView));
                }
                // Caches the centered shield rect's position and size in separate values on the
                // view.
                ScanningView.setShieldTop(scanView, ScanningView.getShieldRect(scanView).top);
                ScanningView.setShieldLeft(scanView, ScanningView.getShieldRect(scanView).left);
                ScanningView.setShieldRectHeight(scanView, ScanningView.getShieldRect(scanView).bottom - ScanningView.getShieldRect(scanView).top);
                ScanningView.setShieldRectWidth(scanView, ScanningView.getShieldRect(scanView).width());
                // The scan start adds the extra offset to the start offset, while the end uses its
                // offset alone.
                ScanningView.setScanStart(scanView, (float) (ScanningView.getScanStartOffset(scanView) + ScanningView.getScanExtraOffset(scanView)));
                ScanningView.setScanEnd(scanView, (float) ScanningView.getScanEndOffset(scanView));
                // Resizes the view to the shield size. This needs layout params to be present, so
                // the view must already be attached to a parent.
                ViewGroup.LayoutParams layoutParams = scanView.getLayoutParams();
                layoutParams.width = ScanningView.getShieldWidth(scanView);
                layoutParams.height = ScanningView.getShieldHeight(scanView);
                scanView.setLayoutParams(layoutParams);
                // The size listener is told the final pixel size once, after the params are
                // applied.
                if (ScanningView.getSizeListener(scanView) != null) {
                    ScanningView.getSizeListener(scanView).onSizeConfigured(layoutParams.width, layoutParams.height);
                }
                // Marks setup done so later pre-draw calls skip all of the above.
                ScanningView.setLayoutReady(scanView, true);
                ScanningView.getBitmapPaint(scanView).setAntiAlias(true);
                // The mask paint copies the bitmap paint after anti-aliasing is turned on, so both
                // paints draw anti-aliased.
                ScanningView.getMaskPaint(scanView).set(ScanningView.getBitmapPaint(scanView));
                ScanningView.getCirclePaint(scanView).setAntiAlias(true);
                ScanningView.getCirclePaint(scanView).setStrokeWidth(4.0f);
                ScanningView.getCirclePaint(scanView).setColor(1997681750);
                ScanningView.getCirclePaint(scanView).setStyle(Paint.Style.FILL);
            }
        }
        // Returning true lets the current frame draw.
        return true;
    }

}
