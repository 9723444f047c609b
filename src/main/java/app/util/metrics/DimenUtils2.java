package app.util.metrics;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.screen.ScreenUtils;

/**
 * 根据分辨率对dp值进行缩放，设计图基准为720*1280
 */
public class DimenUtils2 {

	/**
	 * Handles dip and sp plus codes 6 to 10 defined here; any other code, including px, returns 0.
	 */
	public static float convertUnit(Context context, int fromUnit, float value,
			DisplayMetrics metrics) {
		switch (fromUnit) {
			case TypedValue.COMPLEX_UNIT_DIP:
			case TypedValue.COMPLEX_UNIT_SP:
				return TypedValue.applyDimension(fromUnit, value, metrics);
			case 6: // px to dp.
				return value / metrics.density;
			case 7: // px to sp.
				return value / metrics.scaledDensity;
			case 8: //dd_dp to px, scaled by height
				// Multiplies by the height factor first, then converts dp to px with the display
				// density.
				return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value * getHeightScale(context), metrics);
			case 9: //dd_dp to h_dp.
				return value * getHeightScale(context);
			case 10: //dd_dp to px, scaled by width
				return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value * getWidthScale(context), metrics);
		}
		return 0;
	}
	   
	/**
	 * @param context
	 * @param dpValue
	 * @return px value scaled by the screen width */
	public static int dpToWidthPx(Context context, float dpValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) convertUnit(context, 10, dpValue, metrics);
	}
	
	/**
	 * @param context
	 * @param dpValue
	 * @return value scaled by the screen height */
	public static int dpToHeightPx(Context context, float dpValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Code 9 only multiplies by the height factor; no density is applied, so the result is not
		// converted to pixels.
		return (int) convertUnit(context, 9, dpValue, metrics); //dd_dp to h_dp.
	}
	
	/**
	 * @param context
	 * @param dpValue
	 * @return px value */
	public static int dpToPx(Context context, float dpValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The cast truncates, so 1.5 dp at density 1.5 gives 2.25 and returns 2.
		return (int) convertUnit(context, TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
	}

	/**
	 * @param context
	 * @param spValue
	 * @return px value */
	public static int spToPx(Context context, float spValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) convertUnit(context, TypedValue.COMPLEX_UNIT_SP, spValue, metrics);
	}

	/**
	 * @param context
	 * @param dpValue
	 * @return px value scaled by the screen height */
	public static int dpToScalePx(Context context, float dpValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) convertUnit(context, 8, dpValue, metrics);
	}

	/**
	 * Get the scale factor of height scaling. <p style="zh-cn">获取高度缩放系数。</p>
	 * @return Height scale factor.
	 */
	public static float getHeightScale(Context context) {
		// Computed on the first call and cached; later calls return the cached value whatever
		// Context is passed.
		if (heightScale1280 == null) {
			// With a height of 1920 and density 3 this gives 1920*2/(1280*3) = 1.0.
			heightScale1280 = ScreenUtils.getScreenHeight(context) * 2 / (1280f * ScreenUtils.getDensity(context));
		}
		return heightScale1280;
	}

	/**
	 * Get the scale factor of width scaling. <p style="zh-cn">获取宽度缩放系数。</p>
	 * @return Width scale factor.
	 */
	public static float getWidthScale(Context context) {
		if (widthScale720 == null) {
			widthScale720 = ScreenUtils.getScreenWidth(context) * 2 / (720f * ScreenUtils.getDensity(context));
		}
		return widthScale720;
	}

	/**
	 * Null until first use; assigning null makes the next getter call recompute.
	 */
	public static Float widthScale720;
	public static Float heightScale1280;
}
