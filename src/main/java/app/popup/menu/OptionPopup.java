/*
 * Shows and hides an anchored popup menu inflated from a caller-supplied layout, and passes clicks
 * on its item_detail view to an OptionSelectListener. The constructor builds the PopupWindow
 * straight away. toggle rebuilds it if the field is null, then dismisses it when it is showing or
 * shows it beside the anchor view when it is not. The touch and key listeners attached to the
 * content view share this object's popupWindow and dismiss it themselves.
 */
package app.popup.menu;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alterel.wifi.R;

/** Option Menu */
public class OptionPopup implements View.OnClickListener {

    public Context context;
    public OptionSelectListener listener;

    public int layoutId = 0;
    public PopupWindow popupWindow = null;

    public OptionPopup(final Context context, final int layoutId) {
        this.context = context;
        this.layoutId = layoutId;

        initPopup();
    }

    public void setListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    public final int getScreenWidth() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        Resources resources = context.getResources();
        outMetrics = resources.getDisplayMetrics();
        return outMetrics.widthPixels;
    }

    public final void initPopup() {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // Wrap-content sized and focusable; with a null background the inflated layout supplies
        // all of the popup's visuals.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setAnimationStyle(R.style.menushow);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        view.setFocusableInTouchMode(true);

        PopupTouchListener popupTouchListener = new PopupTouchListener(this);
        PopupKeyListener popupKeyListener = new PopupKeyListener(this);
        view.setOnTouchListener(popupTouchListener);
        view.setOnKeyListener(popupKeyListener);

        popupWindow.update();

        // Only item_detail is wired to onClick.
        view.findViewById(R.id.item_detail).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }
        // The listener gets the clicked view's id, not a position, and the popup closes afterwards
        // only for item_detail.
        final boolean dismiss = (v.getId() == R.id.item_detail);

        if (listener != null) {
            listener.onSelect(v.getId());
        }

        if (dismiss) {
            dismiss();
        }
    }

    public void toggle(View view) {
        if (null == view) {
            return;
        }

        if (null == popupWindow) {
            initPopup();
        }

        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.setFocusable(false);
                popupWindow.dismiss();
            } else {
                // The x offset counts from the screen's right edge: screen width 1080, anchor left
                // 900 and anchor width 120 give 1080 - 900 - 120 - 10 = 50, and y places the popup
                // just below the anchor.
                final int xy[] = new int[2];
                view.getLocationOnScreen(xy);
                final int left = xy[0];
                final int top = xy[1];
                popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT,
                        getScreenWidth() - left - view.getWidth() - 10,
                        top + view.getHeight());
                popupWindow.showAsDropDown(view);
                popupWindow.setFocusable(true);
                popupWindow.update();
            }
        }
    }

    /**
     * Does nothing when the popup is absent or already hidden.
     */
    public void dismiss() {
        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    public static interface OptionSelectListener {
        void onSelect(final int item);
    }
}
