package com.special.home.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import app.home.highline.HighLineGuide;
import app.home.highline.LineLayoutListener;

/**
 * The first-run guide over the home header: the screen is dimmed but for the header, with a line
 * from it to a title and a button; the button answers the guide (type 1).
 */
public class HighLineView extends HighLineGuideView {

    public HighLineView(Activity activity, View[] targets, HighLineGuide.GuideClickListener listener) {
        super(activity, targets, listener, 1);
    }

    @Override
    protected ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
        return new LineLayoutListener(this);
    }
}
