package app.util.ui.ripple;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import app.ripple.core.progress.ProgressSource;

/**
 * The background colour of a memory level, 1 (low use, green) to 4 (high use, red): reports the
 * colour to its listener at once, or through a short colour animation.
 */
public class LevelAnimator implements ProgressSource {
    public static final int[] LEVEL_COLORS = {0xFF2E9E5B, 0xFFE0A000, 0xFFE06A00, 0xFFD93025};
    public static final long DURATION_MS = 300;
    public Callback callback;
    public int level = 1;
    public ValueAnimator animator;

    @Override
    public void setListener(Callback callback) {
        this.callback = callback;
    }

    /** Reports the current level's colour. */
    public void start() {
        notifyColor(colorOf(level));
    }

    /** Stops a running colour animation. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void setLevel(int level) {
        reset();
        this.level = clamp(level);
        notifyColor(colorOf(this.level));
    }

    public void animateToLevel(int level) {
        int to = clamp(level);
        if (to == this.level) {
            return;
        }
        reset();
        animator = ValueAnimator.ofObject(new ArgbEvaluator(), colorOf(this.level), colorOf(to));
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                notifyColor((Integer) animation.getAnimatedValue());
            }
        });
        this.level = to;
        animator.start();
    }

    private static int clamp(int level) {
        return Math.max(1, Math.min(LEVEL_COLORS.length, level));
    }

    private static int colorOf(int level) {
        return LEVEL_COLORS[level - 1];
    }

    private void notifyColor(int color) {
        if (callback != null) {
            callback.onProgress(color);
        }
    }
}
