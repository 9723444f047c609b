package com.cmcm.ad.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ad.lifecycle.AdLifecycleManager;
import app.ad.listener.AdLifecycleListener;
import app.ad.view.AdContainer;
import app.ad.view.AdStyle;
import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdOperatorListener;

/**
 * The view of one feed ad (what AdManager.createAdView hands out): the ad's title under an "Ad"
 * mark, in the given style's colours. show() counts the impression; a tap counts the click and is
 * passed to the operator listener as action 0. It follows its screen's resume and destroy.
 */
public class BaseCmAdView extends FrameLayout implements AdContainer, AdLifecycleListener {
    public final AdData ad;
    public AdStyle style;
    public AdOperatorListener operatorListener;
    public AdData clickListener;
    public final Bundle extras = new Bundle();
    public final TextView titleView;
    public boolean destroyed;

    public BaseCmAdView(Context context, AdData ad, AdStyle style) {
        super(context);
        this.ad = ad;
        this.style = style;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView mark = new TextView(context);
        mark.setText("Ad");
        titleView = new TextView(context);
        titleView.setText(ad.getAdTitle());
        layout.addView(mark);
        layout.addView(titleView);
        addView(layout);
        applyStyle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseCmAdView.this.ad.onAdClick();
                if (operatorListener != null) {
                    operatorListener.onOperate(0, v, BaseCmAdView.this.ad);
                }
            }
        });
        AdLifecycleManager.getInstance().register(context, this, this);
    }

    private void applyStyle() {
        if (style == null) {
            setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
            titleView.setTextColor(Color.BLACK);
            return;
        }
        setBackgroundColor(style.getBackgroundColor());
        titleView.setTextColor(style.getTextColor());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        ad.registerView(this);
    }

    @Override
    public void onResume() {
        if (!destroyed && getVisibility() == VISIBLE) {
            ad.registerView(this);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        removeAllViews();
    }

    /** Returns the extra named by the first argument (see putExtra), or the ad itself. */
    @Override
    public Object invoke(Object... args) {
        if (args != null && args.length > 0 && args[0] instanceof String) {
            return extras.get((String) args[0]);
        }
        return ad;
    }

    @Override
    public void setAdStateListener(AdStyle listener) {
        style = listener;
        applyStyle();
    }

    @Override
    public void setAdClickListener(AdData listener) {
        clickListener = listener;
    }

    @Override
    public void setAdOperatorListener(AdOperatorListener listener) {
        operatorListener = listener;
    }

    @Override
    public void putExtra(String key, boolean value) {
        extras.putBoolean(key, value);
    }
}
