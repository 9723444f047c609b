package com.special.wifi.lib.antivirus.scan.network.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.wifi.R;

/**
 * One row of WiFiScanInfoLayout: the check's title and its state mark.
 */
public class WiFiScanInfoItemLayout extends LinearLayout {
    public final WiFiScanInfoLayout.DataItem item;
    public final TextView titleView;
    public final TextView stateView;

    public WiFiScanInfoItemLayout(Context context, WiFiScanInfoLayout.DataItem item) {
        super(context);
        this.item = item;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        stateView = new TextView(context);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bind();
    }

    /** Shows the item's title and state. */
    public void bind() {
        titleView.setText(item.titleRes);
        switch (item.state) {
            case PASS:
                stateView.setText(R.string.iconfont_checkbox_marked_circle);
                stateView.setTextColor(getResources().getColor(R.color.gen_primarygreen));
                break;
            case FAIL:
                stateView.setText(R.string.iconfont_stop_sign);
                stateView.setTextColor(getResources().getColor(R.color.gen_riskyorange));
                break;
            default:
                stateView.setText(R.string.iconfont_checkbox_blank_outline);
                stateView.setTextColor(getResources().getColor(R.color.gen_symbolgray));
        }
    }

    /** Puts the row back at rest after a slide and shows its current state. */
    public void refresh() {
        setTranslationY(0);
        setAlpha(1f);
        bind();
    }
}
