/*
 * Shows a news detail page in a WebView and turns its scroll and touch movement into callbacks on
 * a SwipeListener. onScrollChanged counts consecutive scroll steps in one direction and fires
 * onSwipeDown after more than 10 px of upward movement, or onSwipeUp after more than 120 px of
 * downward movement. onTouchEvent also fires onSwipeDown on a finger drag of more than 100 px. It
 * then hands every event to a GestureDetector built around DetailGestureListener.
 */
package com.cm.content.almelor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.special.webview.BaseWebView;

import news.config.NewsItem;
import news.engine.content.core.page.DetailGestureListener;

public class DetailWebview extends BaseWebView {
	public String tag = "DetailWebview";
	public NewsItem almelor;
	public Context context;

	public boolean pageReady;
	public GestureDetector gestureDetector;
	public GestureDetector.OnGestureListener gestureListener;
	public int downScrollCount = 0;
	public int upScrollCount = 0;
	public int lastScrollY = 0;
	public float touchDownY = 0;
	public SwipeListener touchListener;
	public float screenWidth = 0;

	/**
	 * Within this class only onSwipeDown, onSwipeUp and onTouchMove are called.
	 */
	public interface SwipeListener

	{

		void onSwipeDown();
		void onSwipeUp();
		void onTouchDown();
		void onTouchMove();
		void onTouchUp();

	}

	public final int STATE_IDLE = 0;
	public final int STATE_READY = 1;

	public final int STATE_UNSET = -1;

	/**
	 * These return the fields as they stand, so the listener is null until one is set.
	 */
	public static SwipeListener getTouchListener(DetailWebview webview) {
		return webview.touchListener;
	}

	public static float getScreenWidth(DetailWebview webview) {
		return webview.screenWidth;
	}

	public boolean hasArticle() {
		// Calls getArticle, so it throws a NullPointerException if almelor is unset. It is true
		// only for a non-null, non-empty body.
		return getArticle() != null && !"".equals(getArticle());
	}
	public boolean isPageReady() {
		return pageReady;
	}

	/**
	 * almelor must be set through setAlmeLor before these getters are called; they dereference it
	 * without a check.
	 */
	public String getArticle() {
		return almelor.getBody();
	}

	public NewsItem getAlmeLor() {
		return almelor;
	}

	public String getOrignalNewsUrl() {
		return almelor.getOriginalUrl();
	}

	public String getShareUrl() {
		return almelor.getShareUrl();
	}

	public DetailWebview(Context context) {
		this(context, null);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// t < oldt means the view scrolled back toward the top. lastScrollY anchors on the first
		// step of a run, and later steps measure from it. For example, 500→495 sets the anchor to
		// 495. Then 495→490 gives 5 px, which does not fire. Then 490→480 gives 15 px, which is
		// more than 10, so onSwipeDown fires and the count resets.
		if (t < oldt) {
			upScrollCount++;
			downScrollCount = 0;
			if (upScrollCount >= 2) {
				if (lastScrollY - t > 10) {
					if (touchListener != null)
						touchListener.onSwipeDown();
					upScrollCount = 0;
				}
			} else {
				lastScrollY = t;
			}
		} else {
			// This branch also takes t == oldt, so a scroll with no vertical change counts as
			// downward.
			upScrollCount = 0;
			downScrollCount++;
			if (downScrollCount >= 2) {
				if (t - lastScrollY > 120) {
					if (touchListener != null)
						touchListener.onSwipeUp();
					downScrollCount = 0;
				}
			} else {
				lastScrollY = t;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownY = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (touchListener != null)
				touchListener.onTouchMove();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// touchDownY comes from the last ACTION_DOWN. A release more than 100 px below it
			// fires onSwipeDown, possibly in addition to the scroll-based call.
			if (event.getY() - touchDownY > 100) {
				if (touchListener != null)
					touchListener.onSwipeDown();
			}
		}
		// The detector sees every event before the WebView does. Its result is ignored and the
		// superclass result is returned.
		gestureDetector.onTouchEvent(event);

		return super.onTouchEvent(event);
	}

	public int scrollState = 0;
	public int loadState = 0;
	public int titleState = 0;
	public boolean needReSetTitle = true;



	public void setNeedReSetTitle(boolean needReSetTitle) {
		this.needReSetTitle = needReSetTitle;
	}

	public void setAlmeLor(NewsItem almelor) {
		this.almelor = almelor;
	}
	public void setOnDetailWebviewTouchListener(SwipeListener listener) {

		touchListener = listener;
	}
	public void setPageReady(boolean pageReady) {
		this.pageReady = pageReady;
	}
	public DetailWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureListener = new DetailGestureListener(this);
		this.context = context;
		gestureDetector = new GestureDetector(getContext(), gestureListener);

		// Screen width in pixels is captured once, when the view is constructed.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		this.setHorizontalScrollBarEnabled(false);
		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}
}
