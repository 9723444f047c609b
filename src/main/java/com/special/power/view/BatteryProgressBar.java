/*
 * Draws a horizontal fill whose width follows progress: an inflated image is sized to progress/max
 * of this view's width. setProgress filters and stores the value, then posts a ProgressBarUpdater
 * built on this bar to run later on the UI thread. updateWidth resizes the image from the stored
 * state.
 */
package com.special.power.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.special.superpower.R;

import power.scan.anim.ProgressBarUpdater;

/**
 * 当前类描述.
 * 进度条
 */
public class BatteryProgressBar extends RelativeLayout {

    public int max = 100;
    public int progress = 0;
    public RelativeLayout.LayoutParams layoutParams = null;

    public ImageView progressImage;

    public BatteryProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.progress_bar_layout, this);
        progressImage = findViewById(R.id.progress_);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        // Gives a percentage of max by integer division, e.g. progress 150 of max 200 gives 75;
        // max must be non-zero.
        return progress * 100 / max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        // Besides 0 and max, only forward moves are kept: with max 200 and current 50, 40 and 50
        // are ignored, 60, 0 and 200 are stored, and 201 is ignored.
        if (progress > max || (progress != 0 && progress != max && progress <= this.progress)) {
            return;
        }
        this.progress = progress;
        post(new ProgressBarUpdater(this));
    }

    public final void updateWidth() {
        //解决图片填充view时变形
        progressImage.setAdjustViewBounds(true);
        layoutParams = (RelativeLayout.LayoutParams) progressImage.getLayoutParams();
        layoutParams.width = getViewLength();
        progressImage.setLayoutParams(layoutParams);
    }

    private int getViewLength() {
        // Width 600, progress 50 and max 200 give 150 px; before layout the width is 0.
        return this.getWidth() * this.progress / this.max;
    }

    public static void refreshWidth(BatteryProgressBar barView) {
        barView.updateWidth();
    }

}
