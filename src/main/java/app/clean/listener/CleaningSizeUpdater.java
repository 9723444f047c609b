/*
 * Drives the size counter while cleaning. Each animation frame formats the animated byte value and
 * splits it at the space into number and unit for two text views. When the value is exactly zero,
 * it hands startSize and endSize to CleaningFragment.onCleanFinished.
 */
package app.clean.listener;

import android.animation.ValueAnimator;

import com.special.clean.fragment.CleaningFragment;

import app.prescan.alterel.SizeFormatter;

public class CleaningSizeUpdater implements ValueAnimator.AnimatorUpdateListener {

    private final CleaningFragment fragment;
    private final long startSize;
    private final long endSize;

    public CleaningSizeUpdater(CleaningFragment fragment, long startSize, long endSize) {
        this.fragment = fragment;
        this.startSize = startSize;
        this.endSize = endSize;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float val = (float) animation.getAnimatedValue();
        // formatSize must return a number and a unit separated by one space; with no space,
        // strArray[1] does not exist.
        String[] strArray = SizeFormatter.formatSize((long) val, true).split(" ");
        fragment.sizeTextView.setText(strArray[0]);
        fragment.unitTextView.setText(strArray[1]);
        // Zero is compared exactly, so the animation has to end on 0f; the isFinished check is
        // made before every finish call.
        if (val == 0f && !CleaningFragment.isFinished(fragment)) {
            CleaningFragment.onCleanFinished(fragment, startSize, endSize);
        }
    }
}
