/*
 * Shows and tracks a full-window guide overlay that highlights given views, and maps the channel
 * to the title and button strings for that overlay. showHighLine builds a HighLineView for guide
 * type 1 or a HighLineItemView for any other type, stores it in the static highLineView, and
 * places it above the activity's decor view. That static field is shared state: the two showing
 * checks read it, and dismissHighLine dismisses it and clears it. Only the latest overlay is
 * tracked. The string getters return 0 for channels outside the two known groups, and the layout
 * listeners treat 0 as no text.
 */
package app.home.highline;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.special.home.R;
import com.special.home.guide.HighLineItemView;
import com.special.home.guide.HighLineView;

import app.core.channel.ChannelManager;

/**
 * Guide for showing high light line.
 *
 */
public class HighLineGuide {
    /**
     * Holds only the most recent overlay; showing another one replaces this reference without
     * dismissing the earlier view.
     */
    public static View highLineView;// 高亮指示图层

    public static void showHighLine(Activity activity, View[] highLineRes, int guideType,
                                    GuideClickListener listener) {
        // Nothing is built for a null activity or for a null or empty target array.
        if (activity == null || highLineRes == null || highLineRes.length <= 0) {
            return;
        }
        // type 1 highlights the header, any other type highlights an item
        if (guideType != 1) {
            highLineView = new HighLineItemView(activity, highLineRes, listener);
        } else {
            highLineView = new HighLineView(activity, highLineRes, listener);
        }

        View rootView = activity.getWindow().getDecorView();
        // A FrameLayout decor view gets the overlay appended as its last child, so it fills the
        // window and draws above all existing content.
        if (rootView instanceof android.widget.FrameLayout) {
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            ((android.widget.FrameLayout) rootView).addView(highLineView,
                    ((android.widget.FrameLayout) rootView).getChildCount(), layoutParams);
        } else {
            // Otherwise a new FrameLayout takes the decor view's place in its parent, keeping the
            // same layout params, and holds the decor view followed by the overlay so the overlay
            // draws on top. This path needs the decor view to have a ViewGroup parent.
            android.widget.FrameLayout rootViewParent =
                    new android.widget.FrameLayout(activity);
            ViewGroup contentParent = (ViewGroup) rootView.getParent();
            contentParent.removeView(rootView);
            contentParent.addView(rootViewParent, rootView.getLayoutParams());
            rootViewParent.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootViewParent.addView(highLineView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static void showHighLineAgain(Activity activity, View[] highLineRes, int guideType,
                                         GuideClickListener listener) {
        // Behaves exactly like showHighLine; any overlay already added stays in the hierarchy.
        showHighLine(activity, highLineRes, guideType, listener);
    }

    public interface GuideClickListener {
        public void onClick(int guideType);
    }

    /**
     * Header guide title: clean text for channels 118, 120 and 125, cooler text for 122, 124, 126
     * and 127, otherwise 0.
     */
    public static int getHeaderTitleRes() {
        int channel = ChannelManager.getChannel();
        switch (channel) {
            case 118:
            case 120:
            case 125:
                return R.string.guide_header_title_clean;
            case 122:
            case 124:
            case 126:
            case 127:
                return R.string.guide_header_title_cooler;
            default:
                return 0;
        }
    }

    /**
     * Header button text, with the same channel groups and the same 0 fallback as the title.
     */
    public static int getHeaderButtonRes() {
        int channel = ChannelManager.getChannel();
        switch (channel) {
            case 118:
            case 120:
            case 125:
                return R.string.guide_header_btn_clean;
            case 122:
            case 124:
            case 126:
            case 127:
                return R.string.guide_header_btn_cooler;
            default:
                return 0;
        }
    }

    /**
     * Item guide title, with the same channel split; LineLayoutListener never uses it, only
     * ItemLayoutListener.
     */
    public static int getItemTitleRes() {
        int channel = ChannelManager.getChannel();
        switch (channel) {
            case 118:
            case 120:
            case 125:
                return R.string.guide_item_title_clean;
            case 122:
            case 124:
            case 126:
            case 127:
                return R.string.guide_item_title_cooler;
            default:
                return 0;
        }
    }

    /**
     * Item button text; 0 for unlisted channels means ItemLayoutListener leaves the button text
     * unchanged.
     */
    public static int getItemButtonRes() {
        int channel = ChannelManager.getChannel();
        switch (channel) {
            case 118:
            case 120:
            case 125:
                return R.string.guide_item_btn_clean;
            case 122:
            case 124:
            case 126:
            case 127:
                return R.string.guide_item_btn_cooler;
            default:
                return 0;
        }
    }

    public static boolean isHighLineViewShowing() {
        // True only for a visible header-type overlay; an item overlay or a hidden one gives
        // false.
        return (highLineView != null && highLineView instanceof HighLineView
                && highLineView.getVisibility() == View.VISIBLE);
    }

    public static boolean isHighLineItemViewShowing() {
        return (highLineView != null && highLineView instanceof HighLineItemView
                && highLineView.getVisibility() == View.VISIBLE);
    }

    public static void dismissHighLine() {
        if (highLineView != null) {
            // Dismisses whichever overlay type is stored, then clears the field in every case, so
            // both showing checks return false afterwards.
            if (highLineView instanceof HighLineView) {
                ((HighLineView) highLineView).dismiss();
            }
            if (highLineView instanceof HighLineItemView) {
                ((HighLineItemView) highLineView).dismiss();
            }
        }
        highLineView = null;
    }
}
