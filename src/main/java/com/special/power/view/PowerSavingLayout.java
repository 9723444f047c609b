package com.special.power.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.special.power.view.title.AppleTextView;
import com.special.superpower.R;
import com.special.widgets.view.result.NewRpResultView;

/**
 * The power saving screen: the title, then a flipper whose first page holds the scan (and the
 * result ring over it) and whose second the result card.
 */
public class PowerSavingLayout extends FrameLayout {
    public AppleTextView titleView;
    public ViewFlipper viewFlipper;
    public BatteryScanningLayout scanningLayout;
    public NewRpResultView rpResultView;
    public PowerResultView resultView;

    public PowerSavingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.power_title);
        viewFlipper = findViewById(R.id.power_view_flipper);
        scanningLayout = findViewById(R.id.power_scanning_layout);
        rpResultView = findViewById(R.id.power_rp_result_view);
        resultView = findViewById(R.id.power_result_view);
    }

    /** The screen fades in on its first layout. */
    public void playEntryAnimation() {
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }
}
