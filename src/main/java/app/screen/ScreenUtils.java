package app.screen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Screen sizes in pixels, and the scaling that fits layouts made for a 720 px wide screen onto a
 * narrower one.
 */
public class ScreenUtils {

    private static final float DESIGN_WIDTH = 720f;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The shorter side of the screen. */
    public static int getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtil.getStatusBarHeight(context);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    private static float scaleOf(View view) {
        return Math.min(1f, getScreenWidth(view.getContext()) / DESIGN_WIDTH);
    }

    public static void adaptToScreen(View view) {
        scaleView(view);
    }

    public static void scaleListView(View listView) {
        scaleView(listView);
    }

    /** Shrinks fixed sizes, paddings and text of a view tree on screens narrower than 720 px. */
    public static void scaleView(View view) {
        if (view == null) {
            return;
        }
        scale(view, scaleOf(view));
    }

    private static void scale(View view, float s) {
        if (s >= 1f) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = (int) (lp.width * s);
            }
            if (lp.height > 0) {
                lp.height = (int) (lp.height * s);
            }
        }
        view.setPadding((int) (view.getPaddingLeft() * s), (int) (view.getPaddingTop() * s),
                (int) (view.getPaddingRight() * s), (int) (view.getPaddingBottom() * s));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * s);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i), s);
            }
        }
    }
}
