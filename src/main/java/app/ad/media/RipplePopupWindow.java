/*
 * PopupWindow that closes on outside touches and on Back or Menu. The constructor makes the popup
 * touchable and outside-touchable and lets the content view take focus in touch mode, so key
 * events reach it. It then binds PopupTouchDismissListener and PopupKeyDismissListener to that
 * view. While locked is true, outside touches leave the popup open.
 */
package app.ad.media;

import android.view.View;
import android.widget.PopupWindow;

import com.cmcm.ad.R;

public class RipplePopupWindow extends PopupWindow {
    public boolean locked;

    public RipplePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        locked = false;
        setBackgroundDrawable(null);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        contentView.setFocusableInTouchMode(true);
        bindTouchListeners(contentView);
        setAnimationStyle(R.style.menushow);
        update();
    }

    public static boolean isLocked(RipplePopupWindow popup) {
        return popup.locked;
    }

    public static boolean isTouchInside(RipplePopupWindow popup, float x, float y, View view) {
        return popup.isPointInView(x, y, view);
    }

    public final void bindTouchListeners(View view) {
        view.setOnTouchListener(new PopupTouchDismissListener(this, view));
        view.setOnKeyListener(new PopupKeyDismissListener(this));
    }

    public final boolean isPointInView(float x, float y, View view) {
        // The comparisons are strict, so a point on an edge is outside. getLeft and the related
        // getters return positions relative to the view's parent.
        return view.getLeft() < x && view.getRight() > x && view.getTop() < y && view.getBottom() > y;
    }
}
