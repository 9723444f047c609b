/*
 * Shows the running scanned size each frame, split into number and unit, and writes the byte value
 * back through setScannedSize.
 */
package app.clean.listener;

import android.animation.ValueAnimator;

import com.special.clean.fragment.CleanScaningFragment;

import app.prescan.alterel.SizeFormatter;

public class ScanSizeUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final CleanScaningFragment fragment;

    public ScanSizeUpdater(CleanScaningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float val = (float) animation.getAnimatedValue();
        String[] strArray = SizeFormatter.formatSize(val, true).split(" ");
        // Numbers of 100 or more lose their fraction to keep the counter short, so "123.45" shows
        // as 123 while "99.5" stays as it is.
        if (Float.parseFloat(strArray[0]) < 100) {
            fragment.sizeTextView.setText(strArray[0]);
        } else {
            fragment.sizeTextView.setText((int) (Float.parseFloat(strArray[0]))+"");
        }
        fragment.unitTextView.setText(strArray[1]);
        // longValue truncates toward zero, so 1536.9f is stored as 1536.
        CleanScaningFragment.setScannedSize(fragment, Float.valueOf(val).longValue());
    }
}
