/*
 * Moves the scan progress bar each animation frame while the fragment's scanning flag is set, and
 * holds it at 0 otherwise. When the scan stage is 5 and the animated value equals targetProgress,
 * it finishes the scan and unbinds the scanner's service. It then stores the total result size and
 * the current time in CleanPrefs.
 */
package app.clean.listener;

import android.animation.ValueAnimator;

import com.special.clean.fragment.CleanScaningFragment;

import app.prescan.alterel.CleanPrefs;

public class ScanProgressListener implements ValueAnimator.AnimatorUpdateListener {
    private final CleanScaningFragment fragment;
    private final int targetProgress;

    public ScanProgressListener(CleanScaningFragment fragment, int targetProgress) {
        this.fragment = fragment;
        this.targetProgress = targetProgress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (fragment.scanning){
            // The cast needs an int-valued animator such as one from ValueAnimator.ofInt; a float
            // animator would throw ClassCastException.
            int percent = (int) animation.getAnimatedValue();
            // Both conditions must hold in the same frame, so an animator ending exactly on
            // targetProgress meets the second one on its last frame.
            if (CleanScaningFragment.getScanStage(fragment) == 5 && percent == targetProgress) {
                CleanScaningFragment.finishScan(fragment);

                CleanScaningFragment.getScanner(fragment).unBindService();
                // The time saved next is what CleanServiceProvider.shouldAutoScan measures its
                // six-hour gap from.
                CleanPrefs.getInstance().setPreCleanSize(CleanScaningFragment.getScanner(fragment).getScanResult().getTotalSize());
                CleanPrefs.getInstance().setPreCleanLastTime(System.currentTimeMillis());
            }
            fragment.progressBar.setProgress((int) animation.getAnimatedValue());
        }else{
            fragment.progressBar.setProgress(0);
        }

    }
}
