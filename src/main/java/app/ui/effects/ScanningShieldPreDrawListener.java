/*
 * Runs the ScanningShieldView's one-time setup on a pre-draw pass. It resolves the view size,
 * decodes and scales the side, light and dot bitmaps, and lays out the image, space, light and
 * shield rectangles. It then derives the scan band, resizes the view, configures the paints and
 * notifies the size and ready listeners. Every result is written into the view through its static
 * accessors. The initialized flag stops later passes from repeating the work, and it stays unset,
 * so setup is retried, while the resolved size is not positive.
 */
package app.ui.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.io.IOException;
import java.io.InputStream;

import app.screen.DensityUtil;
import app.screen.RomUtil;

import com.special.widgets.R;
import com.special.widgets.view.ScanningShieldView;

public class ScanningShieldPreDrawListener implements ViewTreeObserver.OnPreDrawListener{

    public final ScanningShieldView shieldView;
    /**
     * Requested view height in pixels. 0 falls back to the measured height, and any result is
     * raised to at least 215 dp.
     */
    public final int heightPx;
    /**
     * Requested view width in pixels. 0 falls back to the measured width.
     */
    public final int widthPx;
    /**
     * Drawable for the left side image, decoded at the computed image height. -1 makes
     * decodeBitmap return null; the right resource follows the same rule.
     */
    public final int leftBitmapRes;
    public final int rightBitmapRes;
    /**
     * Called once setup has finished. It may be null.
     */
    public final ScanningShieldView.OnReadyListener callback;
    
    public ScanningShieldPreDrawListener(ScanningShieldView shieldView, int heightPx, int widthPx,
            int leftBitmapRes, int rightBitmapRes, ScanningShieldView.OnReadyListener callback){
        this.shieldView = shieldView;
        this.heightPx = heightPx;
        this.widthPx = widthPx;
        this.leftBitmapRes = leftBitmapRes;
        this.rightBitmapRes = rightBitmapRes;
        this.callback = callback;
    }
    
    /**
     * Decodes a resource at its natural size when decodeHeight is 0. Otherwise it scales the image
     * to that height, keeping the width-to-height ratio read from a bounds-only decode. It returns
     * null for resId -1 and when the scaling branch throws, since the exception is only printed.
     */
    public final Bitmap decodeBitmap(int resId, int decodeHeight) {
    	if (resId == -1) {
            return null;
        }
        Bitmap ret = null;
        if (decodeHeight == 0 ) {
            ret = decodeRawBitmap(shieldView.getContext(), resId);
        } else {
        	try {
            	BitmapFactory.Options opts = new BitmapFactory.Options();
                // Only the dimensions are read here, with no pixels allocated, to get the ratio
                // for the scaled width.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(shieldView.getResources(), resId, opts);

                float rate = opts.outWidth * 1.0f / opts.outHeight;

                // A target equal to the bounds height is lowered by one pixel. For example, a 200
                // by 100 resource asked for height 100 has a ratio of 2.0 and is scaled to 198 by
                // 99.
                if (decodeHeight == opts.outHeight) {
                	decodeHeight -= 1;
                }
                opts.inJustDecodeBounds = false;
                // The full-size pixels come from decodeRawBitmap, so its RGB_565 options apply
                // before scaling.
                Bitmap temp = decodeRawBitmap(shieldView.getContext(), resId);
                ret = Bitmap.createScaledBitmap(temp, (int)(decodeHeight * rate), decodeHeight, true);
                // createScaledBitmap can return its source unchanged. Recycling the source only
                // when it is a distinct bitmap keeps the returned bitmap usable.
                if (ret != temp) {
                    temp.recycle();
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
        }

        return ret;
    }
    @Override
    public boolean onPreDraw() {

        // Setup runs only until the view is marked initialized. The listener stays registered, so
        // later passes go straight to returning true.
        if(!ScanningShieldView.isInitialized(shieldView)){
            ScanningShieldView.setViewHeight(shieldView, heightPx);
            ScanningShieldView.setViewWidth(shieldView, widthPx);
            if(ScanningShieldView.getViewHeight(shieldView) == 0){
                ScanningShieldView.setViewHeight(shieldView, shieldView.getMeasuredHeight());
            }
            if(ScanningShieldView.getViewWidth(shieldView) == 0){
                ScanningShieldView.setViewWidth(shieldView, shieldView.getMeasuredWidth());
            }
            
            // The height is forced up to at least 215 dp, whatever was requested or measured.
            if(ScanningShieldView.getViewHeight(shieldView) < DensityUtil.dp2px(shieldView.getContext(), 215f)){
                ScanningShieldView.setViewHeight(shieldView, DensityUtil.dp2px(shieldView.getContext(), 215f));
            }
            
            if(ScanningShieldView.getViewHeight(shieldView) > 0 && ScanningShieldView.getViewWidth(shieldView) > 0){
            	// Both spacings grow with the view's scale factor. For example, scale 1.0 on a
            	// density-2 screen gives 440 px above and 240 px below.
            	int topSpace = DensityUtil.dp2px(shieldView.getContext(),
            			ScanningShieldView.getScale(shieldView) * 220f);
            	int bottomSpace = DensityUtil.dp2px(shieldView.getContext(), 
                		ScanningShieldView.getScale(shieldView) * 120f);
            	
            	//Calc self img top and bottom space
            	ScanningShieldView.setImageHeight(shieldView, ScanningShieldView.getViewHeight(shieldView) - topSpace);
            	// The image height is the view height minus the top space. A raw value of 328 px
            	// or more is replaced by 163 dp; for example, 900 minus 440 gives 460, which
            	// becomes about 326 px at density 2.
            	if(ScanningShieldView.getImageHeight(shieldView) >= 328){
            		ScanningShieldView.setImageHeight(shieldView, DensityUtil.dp2px(shieldView.getContext(), 163f));
            	}
            	ScanningShieldView.setLeftBitmap(shieldView, decodeBitmap(leftBitmapRes, ScanningShieldView.getImageHeight(shieldView)));
                ScanningShieldView.setRightBitmap(shieldView, decodeBitmap(rightBitmapRes, ScanningShieldView.getImageHeight(shieldView)));
                // The light image is decoded at its natural size and then replaced by the result
                // of flipBitmap.
                ScanningShieldView.setLightBitmap(shieldView, decodeBitmap(R.drawable.privacy_scanning_shield_light_left, 0));
                ScanningShieldView.setLightBitmap(shieldView, ScanningShieldView.flipBitmap(ScanningShieldView.getLightBitmap(shieldView)));
                // 小屏幕上按固定高度缩放圆点图片
                int dotHeight = 0;
                // Screens up to 320 wide get 13 px dots and screens up to 480 get 25 px dots.
                // Wider screens keep the natural size, because a height of 0 skips scaling.
                if (RomUtil.getScreenWidth(shieldView.getContext()) <= 320) {
                    dotHeight = 13;
                } else if (RomUtil.getScreenWidth(shieldView.getContext()) <= 480) {
                    dotHeight  = 25;
                }
                ScanningShieldView.setMalwaresDotBitmap(shieldView, decodeBitmap(R.drawable.security_scanning_shield_malwares_dot, dotHeight));
                ScanningShieldView.setBrowsingDotBitmap(shieldView, decodeBitmap(R.drawable.security_scanning_shield_browsing_dot, dotHeight));
                ScanningShieldView.setProtectionDotBitmap(shieldView, decodeBitmap(R.drawable.security_scanning_shield_protection_dot, dotHeight));
                
                ScanningShieldView.setViewRect(shieldView, new Rect(0, 0, ScanningShieldView.getViewWidth(shieldView), ScanningShieldView.getViewHeight(shieldView)));
                // The space rect is not a drawn area: its right edge holds the bottom space and
                // its bottom edge holds the top space.
                ScanningShieldView.getSpaceRect(shieldView).set(0, 0, bottomSpace, topSpace);
                ScanningShieldView.getContentRect(shieldView).set(0, 0, ScanningShieldView.getViewWidth(shieldView), ScanningShieldView.getViewHeight(shieldView));
                // The left and right rects start at the origin with their bitmaps' sizes. The
                // light rect spans the full view width at the light image's height.
                ScanningShieldView.getLeftRect(shieldView).set(0, 0, 
                		ScanningShieldView.getLeftBitmap(shieldView).getWidth(), 
                		ScanningShieldView.getLeftBitmap(shieldView).getHeight());
                ScanningShieldView.getRightRect(shieldView).set(0, 0, 
                		ScanningShieldView.getRightBitmap(shieldView).getWidth(), 
                		ScanningShieldView.getRightBitmap(shieldView).getHeight());
                ScanningShieldView.getLightRect(shieldView).set(0, 0, 
                		ScanningShieldView.getViewWidth(shieldView), 
                		ScanningShieldView.getLightBitmap(shieldView).getHeight());
                
                // The shield and scan values below read leftRect after this call, so the call must
                // come before them.
                ScanningShieldView.layoutRects(shieldView, ScanningShieldView.getLeftRect(shieldView), ScanningShieldView.getRightRect(shieldView), ScanningShieldView.getSpaceRect(shieldView), ScanningShieldView.getContentRect(shieldView));
                //Scale rates
            	if(!shieldView.isShieldSizeCustomized()) {
                    // These defaults apply only when the view reports no custom shield size: 90 by
                    // 95 dp with no offset, or 65 by 65 dp on screens at most 480 wide. A
                    // customized view keeps its own width, height and offset.
                    ScanningShieldView.setShieldWidthDp(shieldView, 90);
                    ScanningShieldView.setShieldHeightDp(shieldView, 95);
                    ScanningShieldView.setShieldOffsetDp(shieldView, 0);
            		if (RomUtil.getScreenWidth(shieldView.getContext()) <= 480) {
            			ScanningShieldView.setShieldWidthDp(shieldView, 65);
            			ScanningShieldView.setShieldHeightDp(shieldView, 65);
            		}
                } 
                
                //Shield
                ScanningShieldView.getShieldRect(shieldView).set(
                		0, 0, DensityUtil.dp2px(shieldView.getContext(), ScanningShieldView.getShieldWidthDp(shieldView)), 
                		DensityUtil.dp2px(shieldView.getContext(), ScanningShieldView.getShieldHeightDp(shieldView)));
                // All four arguments are computed before set runs, so each one reads the size from
                // the previous line. The shield is centred horizontally in the content and
                // vertically on the left image, then raised by the offset. For example, content
                // 720 wide, a 180 by 190 shield and a left image 326 high at top 440 give 270,
                // 508, 450, 698.
                ScanningShieldView.getShieldRect(shieldView).set((ScanningShieldView.getContentRect(shieldView).width() - ScanningShieldView.getShieldRect(shieldView).width()) / 2, 
                		(ScanningShieldView.getLeftRect(shieldView).height() - ScanningShieldView.getShieldRect(shieldView).height()) / 2 + ScanningShieldView.getLeftRect(shieldView).top - DensityUtil.dp2px(shieldView.getContext(), ScanningShieldView.getShieldOffsetDp(shieldView)), 
                		(ScanningShieldView.getContentRect(shieldView).width() + ScanningShieldView.getShieldRect(shieldView).width()) / 2, 
                		(ScanningShieldView.getLeftRect(shieldView).height() + ScanningShieldView.getShieldRect(shieldView).height()) / 2 + ScanningShieldView.getLeftRect(shieldView).top - DensityUtil.dp2px(shieldView.getContext(), ScanningShieldView.getShieldOffsetDp(shieldView)));
                ScanningShieldView.setShieldBounds(shieldView, ScanningShieldView.getShieldRect(shieldView));
                // The scan band covers the left image vertically; for example, top 440 and height
                // 326 give a bottom of 766.
                ScanningShieldView.setScanTop(shieldView, ScanningShieldView.getLeftRect(shieldView).top);
                ScanningShieldView.setScanHeight(shieldView, ScanningShieldView.getLeftRect(shieldView).bottom - ScanningShieldView.getLeftRect(shieldView).top);
                ScanningShieldView.setScanBottom(shieldView, (float) (ScanningShieldView.getScanTop(shieldView) + ScanningShieldView.getScanHeight(shieldView)));
                
                // The layout params are overwritten with the resolved size, which can differ from
                // the measured size once the 215 dp minimum applies.
                ViewGroup.LayoutParams lp = shieldView.getLayoutParams();
                lp.width = ScanningShieldView.getViewWidth(shieldView);
                lp.height = ScanningShieldView.getViewHeight(shieldView);
                shieldView.setLayoutParams(lp);
                if (ScanningShieldView.getSizeListener(shieldView) != null) {
                    ScanningShieldView.getSizeListener(shieldView).onSizeChanged(lp.width, lp.height);
                }
                // From this point on, later pre-draw passes skip the setup.
                ScanningShieldView.setInitialized(shieldView, true);
                ScanningShieldView.getShieldPaint(shieldView).setAntiAlias(true);
                // The light paint copies the shield paint's settings, including the anti-aliasing
                // enabled just before.
                ScanningShieldView.getLightPaint(shieldView).set(ScanningShieldView.getShieldPaint(shieldView));
                ScanningShieldView.getLinePaint(shieldView).setAntiAlias(true);
                ScanningShieldView.getLinePaint(shieldView).setStrokeWidth(4);
                ScanningShieldView.getLinePaint(shieldView).setColor(0x77123456);
                ScanningShieldView.getLinePaint(shieldView).setStyle(Paint.Style.FILL);
                
                if (callback != null) {
                    callback.onReady();
                }
            }
        }

        // Always returns true, so the pending draw goes ahead whether or not setup ran.
        return true;
    }
    
    /**
     * Decodes the raw resource stream with no density scaling, preferring RGB_565 (16 bits per
     * pixel, no alpha). The stream is closed even when decoding throws, and a failed close is only
     * printed.
     */
    public final Bitmap decodeRawBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
