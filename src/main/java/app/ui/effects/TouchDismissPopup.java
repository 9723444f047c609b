/*
 * PopupWindow that closes on a press outside its content view or on BACK or MENU. The constructor
 * sets input mode, touch and outside-touch handling, then binds both listeners to the content
 * view. It applies the animation style and calls update() last so these settings take effect.
 */
package app.ui.effects;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 
 * TouchDismissPopup
 * <br>功能简述:在内容View范围外按下时，popup消失
 */
public class TouchDismissPopup extends PopupWindow {

	/**
	 * Read by the touch listener; while true, outside presses no longer dismiss.
	 */
	public boolean dismissed = false;

	public TouchDismissPopup(View contentView, int width, int height, boolean focusable, int animationStyle) {
		super(contentView, width, height, focusable);
		setBackgroundDrawable(null);

		super.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// popup部分需要响应点击事件
		super.setTouchable(true);
		super.setOutsideTouchable(true);
		// The content view must be able to take focus, otherwise its key listener would not
		// receive BACK or MENU.
		contentView.setFocusableInTouchMode(true);
		bindListeners(contentView);
		setAnimationStyle(animationStyle);
		update();
	}

	/**
	 * 绑定事件监听
	 * 
	 * @param contentView
	 */
	public final void bindListeners(View contentView) {
		// The content view is passed as the anchor, so the outside test uses its own bounds.
		contentView.setOnTouchListener(new PopupDismissTouchListener(this, contentView));
		contentView.setOnKeyListener(new PopupBackKeyListener(this));
	}

	/**
	 * 触控点是否在View范围内
	 * 
	 * @param x
	 * @param y
	 * @param contentView
	 * @return
	 */
	public final boolean isPointInside(float x, float y, View contentView) {
		// Strict comparisons make a point exactly on an edge, such as x equal to getLeft(), count
		// as outside.
		return contentView.getLeft() < x && contentView.getRight() > x && contentView.getTop() < y
				&& contentView.getBottom() > y;
	}

}
