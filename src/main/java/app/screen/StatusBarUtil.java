/*
 * Colors an activity's status bar, choosing a path by API level. On API 21 and above, the
 * translucent flag is cleared and the window's own status bar color is set. On API 19 and 20, the
 * bar is made translucent and a tagged view of status-bar height is laid over the top of the decor
 * view and colored instead. Below API 19 nothing happens. The resource-ID entry points resolve the
 * color first and then branch the same way.
 */
package app.screen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

/**
 * ステータスバーに関するツール.
 */
public class StatusBarUtil {

    /**
     * Sets the status bar resources with a group.
     * @param activity Activity object
     * @param container Toolbar container view
     * @param colorRes Color resources ID
     */
    public static void setStatusBarRes(Activity activity, ViewGroup container,
            @ColorRes int colorRes) {
        // A null activity returns before the resource is resolved, because getResources needs the
        // activity.
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This path uses the variant that also sets the full-screen layout flag, so content
            // may draw beneath the status bar.
            setStatusBarColorV21(activity, activity.getResources().getColor(colorRes));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentKitKat(activity, container, activity.getResources().getColor(colorRes));
        }
    }

    /**
     * 包含组的ステータスバーの色を設定します。
     * @param activity Activity object
     * @param container Toolbar container view
     * @param color Color of the status bar
     */
    public static void setStatusBarColor(Activity activity, ViewGroup container,
            @ColorInt int color) {
        // Unlike setStatusBarRes, API 21 and above use the variant with only LAYOUT_STABLE, which
        // is why the two entry points lay content out differently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColorV21Alt(activity, color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarColorKitKat(activity, container, color);
        }
    }

    /**
     * Sets the status bar with color.
     *
     * @param activity   Activity object
     * @param container Toolbar container view
     * @param color      Color of the status bar
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setStatusBarColorKitKat(Activity activity, ViewGroup container,
            @ColorInt int color) {
        // Each guard returns quietly and leaves the window untouched: a null activity or
        // container, a ROM for which RomUtil.isExcludedRom is true, a null window, or a decor view
        // that is not a FrameLayout.
        if (activity == null || container == null) {
            return;
        }
        if (RomUtil.isExcludedRom()) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null || !(decorView instanceof FrameLayout)) {
            return;
        }
        // The translucent flag makes the real bar see-through, so the overlay view beneath it
        // supplies the visible color.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        FrameLayout decorViewGroup = (FrameLayout) decorView;
        final String TAG_DECOR_VIEW_STATUS_BAR = "status_bar_tag";
        // The tag lets repeated calls find the overlay added earlier, so only its color changes
        // and no extra views are stacked.
        View fakeStatusBarView = decorViewGroup.findViewWithTag(TAG_DECOR_VIEW_STATUS_BAR);
        if (fakeStatusBarView == null) {
            fakeStatusBarView = new View(activity);
            fakeStatusBarView.setTag(TAG_DECOR_VIEW_STATUS_BAR);
            // Only a newly created overlay is sized and added. Only on that first call is the
            // container set to fit system windows.
            addStatusBarView(activity, container, decorViewGroup, fakeStatusBarView);
        }
        fakeStatusBarView.setBackgroundColor(color);
    }

    /**
     * ステータスバーのリソースを設定します。
     * @param activity Activity object
     * @param container Toolbar container view
     * @param colorId Color resources ID
     */
    public static void setStatusBarResWithGroup(Activity activity, ViewGroup container
            , @ColorRes int colorId) {
        if (activity == null) {
            return;
        }
        // Delegates to setStatusBarColor, so on API 21 and above it takes the variant without the
        // full-screen layout flag, unlike setStatusBarRes.
        setStatusBarColor(activity, container, activity.getResources().getColor(colorId));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentKitKat(Activity activity, ViewGroup container,
            @ColorInt int color) {
        if (activity == null) {
            return;
        }
        // Adds only a null check on activity. setStatusBarColorKitKat repeats that check and does
        // all the work.
        setStatusBarColorKitKat(activity, container, color);
    }


    public static void addStatusBarView(Activity activity, ViewGroup container,
            FrameLayout decorViewGroup, View fakeStatusBarView) {
        // The height comes from DisplayUtil. The overlay matches the parent's width and is pinned
        // to the top by gravity.
        int statusBarHeight = DisplayUtil.getStatusBarHeight(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        params.gravity = Gravity.TOP;
        fakeStatusBarView.setLayoutParams(params);
        decorViewGroup.addView(fakeStatusBarView);

        // Fitting system windows pads the container by the system bar area, so its content starts
        // below the overlay rather than under it.
        container.setFitsSystemWindows(true);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColorV21(Activity activity, @ColorInt int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared because the window's status bar color does not show
        // while it is set. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the window paint that
        // color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets the content extend under the status
        // bar while keeping the insets stable.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                        .SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // An equal color skips the setter, but the flags above are still applied on every call.
        if (window.getStatusBarColor() == color) {
            return;
        }
        window.setStatusBarColor(color);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColorV21Alt(Activity activity, @ColorInt int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setSystemUiVisibility replaces the whole flag set, so this also clears a
        // LAYOUT_FULLSCREEN left by setStatusBarColorV21.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (window.getStatusBarColor() == color) {
            return;
        }
        window.setStatusBarColor(color);
    }
}
