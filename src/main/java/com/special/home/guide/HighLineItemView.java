package com.special.home.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import app.home.highline.HighLineGuide;
import app.home.highline.ItemLayoutListener;

/**
 * The first-run guide over the first home card: the screen is dimmed but for the card, with a line
 * from it to a title and a button; the button answers the guide (type 0).
 */
public class HighLineItemView extends HighLineGuideView {

    public HighLineItemView(Activity activity, View[] targets, HighLineGuide.GuideClickListener listener) {
        super(activity, targets, listener, 0);
    }

    @Override
    protected ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
        return new ItemLayoutListener(this);
    }
}
