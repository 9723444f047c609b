package app.prescan.alterel;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Locale;

/**
 * Sizes for the clean screens, and two small view helpers they share.
 */
public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * The size in its unit with one decimal, e.g. 1536 gives "1.5 KB" (with the space) or
     * "1.5KB".
     */
    public static String formatSize(float size, boolean withSpace) {
        int unit = 0;
        while (size >= 1024f && unit < UNITS.length - 1) {
            size /= 1024f;
            unit++;
        }
        return String.format(Locale.US, "%.1f", size) + (withSpace ? " " : "") + UNITS[unit];
    }

    /** The status bar's height in pixels; 0 where the system names none. */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
