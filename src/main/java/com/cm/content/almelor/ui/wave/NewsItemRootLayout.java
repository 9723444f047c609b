/*
 * Preset item container built on RectClickRelativeLayout. init configures the inherited click
 * helper's canvas size and card mode, and adds 8dp side padding. It also moves rect drawing from
 * onDraw to dispatchDraw so that the rect lands over the children. On each non-empty resize the
 * current padding is handed to the helper before postInit.
 */
package com.cm.content.almelor.ui.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import app.screen.DensityUtil;
import app.background3.AppUtils;

public class NewsItemRootLayout extends RectClickRelativeLayout {

	public NewsItemRootLayout(Context context) {
		super(context);
		init();
	}

	public NewsItemRootLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public boolean drawEnabled = true;
	
	public final void init(){
		// The parent constructor has already created clickHelper when this runs, so these guarded
		// setters reach it.
		setCanvasSize(328965, 328965);
		setDrawRect(18, 0, 4, 5);
		setIsDispatchDraw(true);
		int side = DensityUtil.dpToPx(AppUtils.getContext(), 8.0f);
		setPadding(side, 0, side, 0);
	}
	
	public void setCanvasSize(int pageType,int itemType){
		if(clickHelper!=null){
			clickHelper.setCanvasSize(pageType, itemType);	
		}
	}
	
	
	@Override
	public void dispatchDraw(Canvas canvas) {
		try {
			super.dispatchDraw(canvas);
			if (clickHelper != null && drawEnabled) {
				clickHelper.drawClickRect(canvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Padding goes to the helper before postInit so the rect is computed inside it.
		if ((h > 0 && w > 0) && clickHelper != null) {
			clickHelper.setDrawRectPadding(getPaddingLeft(),getPaddingRight(),getPaddingTop(),getPaddingBottom());
			clickHelper.postInit(h,w);
		}
	}
	
	public void setDrawRect(int mode, int left, int top, int radius){
		if(clickHelper!=null){
			clickHelper.setCardMode(mode, left, top, radius);
		}
	}

}
