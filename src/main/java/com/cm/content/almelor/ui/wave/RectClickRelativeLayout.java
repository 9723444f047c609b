/*
 * RelativeLayout that lets a RectClickHelper draw a click rectangle and follow touches. Listeners
 * passed to setOnClickListener are stored in the helper, while the view's real listener is a
 * ClickForwarder made in the constructor. Non-empty size changes call postInit on the helper.
 */
package com.cm.content.almelor.ui.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.content.news.page.click.rect.RectClickHelper;
import app.content.news.page.click.rect.ClickForwarder;

public class RectClickRelativeLayout extends RelativeLayout {

	public RectClickHelper clickHelper = null;
	
	public boolean clickEnabled = true;
	
	public boolean drawSuppressed = false;
	
	public RectClickRelativeLayout(Context context) {
		this(context,null);
	}

	public RectClickRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ViewGroups skip onDraw by default; this turns it on so the rect can be drawn.
		setWillNotDraw(false);
		clickHelper = new RectClickHelper(this,false);
		clickHelper.setDefaultListener();
		// Goes through super directly, because the overridden setOnClickListener would hand the
		// forwarder to the helper instead of registering it.
		super.setOnClickListener(new ClickForwarder(this));
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!drawSuppressed) {
			clickHelper.drawClickRect(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if ((h > 0 && w > 0) && clickHelper != null) {
			clickHelper.postInit(h,w);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		// The helper sees only events the base class handled. The listener registered in the
		// constructor makes the view clickable, so that is usually the case.
		if (clickEnabled && handled) {
			clickHelper.onTouchEvent(event);
		}
		return handled;
	}

	/**
	 * Passing true makes onDraw skip the rect, for subclasses that draw it in dispatchDraw
	 * instead.
	 */
	public void setIsDispatchDraw(boolean suppressed) {
		drawSuppressed = suppressed;
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener) {
		clickHelper.setOnClickListener(listener);
	}
}
